/*
 * Comparable whose type parameter must be the implementing type itself.
 */
package com.welnozo.keep.obfuscated;

public interface SelfComparable<T extends SelfComparable<T>> extends Comparable<T> {}
