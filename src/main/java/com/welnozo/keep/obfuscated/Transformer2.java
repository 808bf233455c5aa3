/*
 * Empty interface with two type parameters and no methods.
 */
package com.welnozo.keep.obfuscated;

public interface Transformer2<I, O> {}
