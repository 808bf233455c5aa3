/*
 * Generic interface with one type parameter and no members.
 */
package com.welnozo.keep.obfuscated;

public interface TypedMarker6<T> {
}
