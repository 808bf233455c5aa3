package com.welnozo.keep.obfuscated;

/**
 * Empty generic interface; no member uses the type parameter T.
 */
public interface TypedMarker2<T> {
}
