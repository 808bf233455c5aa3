/*
 * Generic interface that extends ExtendedMap with no members of its own.
 */
package com.welnozo.keep.obfuscated;

public interface KeyValueStore<K, V> extends ExtendedMap<K, V> {
}
