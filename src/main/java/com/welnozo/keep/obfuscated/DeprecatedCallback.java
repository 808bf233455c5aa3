package com.welnozo.keep.obfuscated;

/**
 * Deprecated and declares no members.
 */
@Deprecated
@FunctionalInterface
public interface DeprecatedCallback {
}
