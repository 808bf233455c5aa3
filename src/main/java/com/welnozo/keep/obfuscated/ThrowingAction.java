/*
 * Empty interface typed by a value T and a Throwable subtype E.
 */
package com.welnozo.keep.obfuscated;

public interface ThrowingAction<T, E extends Throwable> {
}
