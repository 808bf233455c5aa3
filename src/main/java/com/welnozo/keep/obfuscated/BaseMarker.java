package com.welnozo.keep.obfuscated;

/**
 * Declares no members; the interfaces that extend it gain only the shared supertype.
 */
public interface BaseMarker {
}
