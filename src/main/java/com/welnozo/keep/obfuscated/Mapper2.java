package com.welnozo.keep.obfuscated;

@FunctionalInterface
public interface Mapper2<T, R> {}
