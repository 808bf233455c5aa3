/*
 * Deprecated empty generic interface whose type parameter T must extend Throwable.
 */
package com.welnozo.keep.obfuscated;

@Deprecated
public interface ThrowingFunction4<O, T extends Throwable> {}
