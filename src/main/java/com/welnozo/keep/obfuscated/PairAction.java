package com.welnozo.keep.obfuscated;

@FunctionalInterface
public interface PairAction<T, U> {}
