/*
 * Generic interface with no members, parameterized by a Throwable subtype.
 */
package com.welnozo.keep.obfuscated;

public interface ThrowingAction<E extends Throwable> {
}
