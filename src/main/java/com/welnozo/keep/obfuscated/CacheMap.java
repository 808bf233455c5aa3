/*
 * Joins the readable-cache and key-value-store interfaces into one type that declares no members
 * of its own.
 */
package com.welnozo.keep.obfuscated;

public interface CacheMap<K, V> extends ReadableCache<K, V>, KeyValueStore<K, V> {
}
