package com.welnozo.keep.obfuscated;

/**
 * Two-argument function type that may throw {@code T}.
 */
@Deprecated
public interface ThrowingFunction3<O1, O2, R, T extends Throwable> {
}
