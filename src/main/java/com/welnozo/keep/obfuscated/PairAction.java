package com.welnozo.keep.obfuscated;

public interface PairAction<T, U> {}
