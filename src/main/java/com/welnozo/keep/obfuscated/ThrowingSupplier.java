/*
 * A generic interface over a value type and a throwable type, with no declared methods.
 */
package com.welnozo.keep.obfuscated;

public interface ThrowingSupplier<T, E extends Throwable> {
}
