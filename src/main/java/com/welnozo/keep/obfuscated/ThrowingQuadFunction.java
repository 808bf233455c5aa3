/*
 * Declares an empty generic interface with four type parameters, the last bounded by Throwable.
 */
package com.welnozo.keep.obfuscated;

public interface ThrowingQuadFunction<T, U, R, E extends Throwable> {

}
