/*
 * A generic supplier interface whose single get method returns an untyped Object.
 */
package com.welnozo.keep.obfuscated;

public interface ValueProvider<T> {
    Object get();
}
