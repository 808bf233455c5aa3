package com.welnozo.keep.obfuscated;

/**
 * Marked deprecated and declares no members.
 */
@Deprecated
@FunctionalInterface
public interface ThrowingFunction2<R, T extends Throwable> {
}
