/*
 * Generic interface with no members; it only carries the type parameter T for its implementers.
 */
package com.welnozo.keep.obfuscated;

public interface StateSource2<T> {
}
