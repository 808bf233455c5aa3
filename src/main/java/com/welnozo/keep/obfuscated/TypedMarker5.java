/*
 * Generic interface with type parameter T and no methods at all.
 */
package com.welnozo.keep.obfuscated;

public interface TypedMarker5<T> {}
