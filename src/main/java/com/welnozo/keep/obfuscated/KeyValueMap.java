/*
 * Extends ReadWriteMap with the same key and value types and declares nothing new.
 */
package com.welnozo.keep.obfuscated;

public interface KeyValueMap<K, V> extends ReadWriteMap<K, V> {}
