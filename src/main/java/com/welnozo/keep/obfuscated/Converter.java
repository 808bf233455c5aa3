/*
 * A generic interface with source and target type parameters and no methods.
 */
package com.welnozo.keep.obfuscated;

public interface Converter<F, T> {
}
