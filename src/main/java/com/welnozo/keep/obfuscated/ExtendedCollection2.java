package com.welnozo.keep.obfuscated;

/**
 * A generic collection of objects.
 */
public interface ExtendedCollection2 extends ObjectCollection {
}
