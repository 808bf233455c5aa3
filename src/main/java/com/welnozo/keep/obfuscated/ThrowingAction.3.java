/*
 * Empty generic interface typed by a Throwable subtype E; it declares no methods.
 */
package com.welnozo.keep.obfuscated;

public interface ThrowingAction<E extends Throwable> {}
