package com.welnozo.keep.obfuscated;

/**
 * A function type that may throw {@code E}.
 */
public interface ThrowingFunction<T, E extends Throwable> {
}
