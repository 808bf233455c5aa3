/*
 * An empty interface with one type parameter and no methods to implement.
 */
package com.welnozo.keep.obfuscated;

public interface GenericMarker<T> {
}
