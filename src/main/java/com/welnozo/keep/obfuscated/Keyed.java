/*
 * Generic interface with type parameter K and no members.
 */
package com.welnozo.keep.obfuscated;

public interface Keyed<K> {
}
