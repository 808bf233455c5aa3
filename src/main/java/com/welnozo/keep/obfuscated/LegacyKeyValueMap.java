/*
 * Deprecated interface with no members of its own: an ExtendedMap with K keys and Object values.
 */
package com.welnozo.keep.obfuscated;

@Deprecated
public interface LegacyKeyValueMap<K, V> extends ExtendedMap<K, Object> {
}
