/*
 * Marker type combining BaseMarkerInterface with Cloneable; it declares no methods.
 */
package com.welnozo.keep.obfuscated;

public interface CloneableMarker
        extends BaseMarkerInterface, Cloneable {
}
