/*
 * Declares no members of its own; it only extends ExtendedMap with the same key and value type
 * parameters.
 */
package com.welnozo.keep.obfuscated;

public interface BoundedMap<K, V> extends ExtendedMap<K, V> {
}
