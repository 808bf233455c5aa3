/*
 * Generic interface over a type T that declares no methods.
 */
package com.welnozo.keep.obfuscated;

public interface TypedCallback<T> {
}
