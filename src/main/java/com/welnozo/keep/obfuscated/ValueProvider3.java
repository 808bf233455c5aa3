/*
 * Generic provider with one get method, whose result is typed Object rather than T.
 */
package com.welnozo.keep.obfuscated;

public interface ValueProvider3<T> {
    Object get();
}
