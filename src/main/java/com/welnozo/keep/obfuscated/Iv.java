/*
 * Empty generic interface whose second type parameter must extend Throwable.
 */
package com.welnozo.keep.obfuscated;

public interface Iv<R, E extends Throwable> {}
