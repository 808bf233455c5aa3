/*
 * Empty generic interface over a Throwable type, declaring no methods.
 */
package com.welnozo.keep.obfuscated;

public interface ThrowingAction8<E extends Throwable> {}
