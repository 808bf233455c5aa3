package com.welnozo.keep.obfuscated;

/**
 * Empty interface with no members; implementing it adds no methods.
 */
public interface MarkerInterface12 {}
