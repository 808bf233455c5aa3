/*
 * Declares an empty public generic interface with one type parameter and no methods.
 */
package com.welnozo.keep.obfuscated;

public interface TypedMarker4<T> {
}
