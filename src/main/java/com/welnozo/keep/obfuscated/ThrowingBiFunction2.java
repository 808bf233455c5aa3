/*
 * Deprecated generic interface with three type parameters and no methods.
 */
package com.welnozo.keep.obfuscated;

@Deprecated
public interface ThrowingBiFunction2<O1, O2, T extends Throwable> {

}
