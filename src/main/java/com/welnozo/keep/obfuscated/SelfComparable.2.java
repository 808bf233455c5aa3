/*
 * Comparable bound to its own type, so implementers compare against instances of T.
 */
package com.welnozo.keep.obfuscated;

public interface SelfComparable<T extends SelfComparable<T>> extends Comparable<T> {
}
