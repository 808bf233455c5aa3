package com.welnozo.keep.obfuscated;

/**
 * Declares no methods; it carries only the four type parameters.
 */
@FunctionalInterface
public interface QuadFunction<T, U, V, R> {
}
