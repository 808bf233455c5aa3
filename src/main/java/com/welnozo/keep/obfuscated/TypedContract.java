/*
 * Empty generic interface with one type parameter T and no members.
 */
package com.welnozo.keep.obfuscated;

public interface TypedContract<T> {
}
