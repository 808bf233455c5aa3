/*
 * Generic empty interface marked with HostMarker that declares no methods.
 */
package com.welnozo.keep.obfuscated;

@HostMarker
public interface TypedMarker8<T> {
}
