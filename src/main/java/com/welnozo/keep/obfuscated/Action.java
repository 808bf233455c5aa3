package com.welnozo.keep.obfuscated;

/**
 * Marker interface; it declares no methods to implement.
 */
@FunctionalInterface
public interface Action {}
