package com.welnozo.keep.obfuscated;

/**
 * Marker interface with no members; implementing it adds no methods.
 */
public interface Dismissable {
}
