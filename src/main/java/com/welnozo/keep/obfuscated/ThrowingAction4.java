/*
 * Generic interface over a Throwable subtype that declares no methods.
 */
package com.welnozo.keep.obfuscated;

public interface ThrowingAction4<E extends Throwable> {}
