package com.welnozo.keep.obfuscated;

@FunctionalInterface
public interface Transformer2<I, O> {}
