package com.welnozo.keep.obfuscated;

/**
 * Declares no members; subclasses gain only the shared supertype.
 */
public abstract class BaseMarker {
}
