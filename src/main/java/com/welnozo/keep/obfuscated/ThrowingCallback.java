package com.welnozo.keep.obfuscated;

/**
 * A functional interface whose operation may throw {@code E}.
 */
public interface ThrowingCallback<T, E extends Throwable> {
	
}
