/*
 * Generic key-value type that adds nothing to KeyValueBase.
 */
package com.welnozo.keep.obfuscated;

public interface KeyValueMap2<K, V> extends KeyValueBase<K, V> {
}
