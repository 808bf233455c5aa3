/*
 * Empty generic marker interface parameterized by a Throwable type.
 */
package com.welnozo.keep.obfuscated;

public interface ThrowingAction<E extends Throwable> {}
