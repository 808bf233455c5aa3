/*
 * Declares an empty public generic interface with four type parameters and no methods.
 */
package com.welnozo.keep.obfuscated;

public interface QuadFunction<T, U, V, R> {
}
