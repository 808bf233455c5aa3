package com.welnozo.keep.obfuscated;

/**
 * Empty generic interface; its type parameter R is declared but never referenced.
 */
public interface ResultHolder<R> {
}
