/*
 * Public generic interface with one type parameter and no members.
 */
package com.welnozo.keep.obfuscated;

public interface GenericMarker2<T extends Object> {
}
