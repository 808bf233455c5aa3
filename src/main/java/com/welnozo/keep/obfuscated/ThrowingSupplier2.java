/*
 * Supplier whose get method may throw the exception type E.
 */
package com.welnozo.keep.obfuscated;

@FunctionalInterface
public interface ThrowingSupplier2<R, E extends Throwable> {

   R get() throws E;
}
