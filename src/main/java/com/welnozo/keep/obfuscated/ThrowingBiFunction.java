/*
 * A deprecated generic interface over two input types and a throwable type, declaring no methods.
 */
package com.welnozo.keep.obfuscated;

@Deprecated
public interface ThrowingBiFunction<O1, O2, T extends Throwable> {
}
