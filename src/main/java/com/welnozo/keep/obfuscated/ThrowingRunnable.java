/*
 * Empty generic interface whose one type parameter must extend Throwable.
 */
package com.welnozo.keep.obfuscated;

public interface ThrowingRunnable<E extends Throwable> {}
