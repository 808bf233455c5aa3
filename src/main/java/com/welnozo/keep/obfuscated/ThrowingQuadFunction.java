package com.welnozo.keep.obfuscated;

@FunctionalInterface
public interface ThrowingQuadFunction<T, U, R, E extends Throwable> {

}
