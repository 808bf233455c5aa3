/*
 * Generic interface that extends Producer2 with no members of its own.
 */
package com.welnozo.keep.obfuscated;

public interface ValueSource2<T> extends Producer2<T> {
}
