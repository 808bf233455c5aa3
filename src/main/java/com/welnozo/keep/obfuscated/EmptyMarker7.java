/*
 * Marker interface with no members, adding no methods or state.
 */
package com.welnozo.keep.obfuscated;

public interface EmptyMarker7 {
}
