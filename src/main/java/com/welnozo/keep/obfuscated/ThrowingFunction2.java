package com.welnozo.keep.obfuscated;

/**
 * Marked deprecated and declares no members.
 */
@Deprecated
public interface ThrowingFunction2<R, T extends Throwable> {
}
