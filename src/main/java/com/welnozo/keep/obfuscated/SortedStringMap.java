/*
 * Empty interface that merges MapAlias with the raw java.util.SortedMap type.
 */
package com.welnozo.keep.obfuscated;

import java.util.SortedMap;

public abstract interface SortedStringMap extends MapAlias, SortedMap {
}
