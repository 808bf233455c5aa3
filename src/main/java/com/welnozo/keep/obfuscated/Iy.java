/*
 * Deprecated empty interface with three type parameters, the last bounded by Throwable.
 */
package com.welnozo.keep.obfuscated;

@Deprecated
public interface Iy<I, R, T extends Throwable> {
}
