package com.welnozo.keep.obfuscated;

/**
 * Declares three type parameters but no methods.
 */
public interface TriFunction<T, U, V> {
}
