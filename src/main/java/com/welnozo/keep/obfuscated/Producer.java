package com.welnozo.keep.obfuscated;

/**
 * Generic over T and declares no members.
 */
@FunctionalInterface
public interface Producer<T> {
}
