/*
 * Generic interface with no members; its type parameter only tags implementations.
 */
package com.welnozo.keep.obfuscated;

public interface DataLoader<Data> {
}
