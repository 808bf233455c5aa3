/*
 * Interface with no members, whose type parameter is bounded by Throwable.
 */
package com.welnozo.keep.obfuscated;

public interface ThrowingCallback2<E extends Throwable> {}
