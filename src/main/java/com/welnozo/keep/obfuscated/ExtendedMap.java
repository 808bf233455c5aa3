/*
 * Combines java.util.Map with the MapView and MapWriter interfaces into one type.
 */
package com.welnozo.keep.obfuscated;

import java.util.Map;

public interface ExtendedMap<K, V> extends Map<K, V>, MapView<K, V>, MapWriter<K, V> {
}
