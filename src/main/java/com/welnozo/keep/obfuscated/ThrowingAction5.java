/*
 * Empty generic interface parameterized by a Throwable type E that declares no methods.
 */
package com.welnozo.keep.obfuscated;

public interface ThrowingAction5<E extends Throwable> {

}
