/*
 * Single-method callback that is generic in T, though accept takes an Object.
 */
package com.welnozo.keep.obfuscated;

public interface ValueConsumer<T> {
    void accept(Object value);
}
