/*
 * Generic marker interface over T and R with no methods.
 */
package com.welnozo.keep.obfuscated;

public interface Mapper2<T, R> {}
