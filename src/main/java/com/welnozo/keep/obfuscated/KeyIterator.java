/*
 * Iterator over keys K that also carries a value type parameter V.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;

public interface KeyIterator<K, V> extends Iterator<K> {
}
