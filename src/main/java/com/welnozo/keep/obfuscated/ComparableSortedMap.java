/*
 * Map type that has to meet both the CacheMap contract and the SortedMap contract.
 */
package com.welnozo.keep.obfuscated;

import java.util.SortedMap;

public interface ComparableSortedMap<K, V> extends CacheMap<K, V>, SortedMap<K, V> {
}
