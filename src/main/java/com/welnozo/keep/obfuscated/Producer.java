/*
 * Generic interface over a produced type T that declares no methods.
 */
package com.welnozo.keep.obfuscated;

public interface Producer<T> {
}
