package com.welnozo.keep.obfuscated;

/**
 * Declares no members, and E bounds the throwable type.
 */
public interface ThrowingAction2<E extends Throwable> {
}
