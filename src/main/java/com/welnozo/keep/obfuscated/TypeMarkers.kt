/*
 * Groups two member-less marker interfaces; only Tag extends BaseMarker.
 */
package com.welnozo.keep.obfuscated

public interface TypeMarkers {

    public interface Tag : BaseMarker

    public interface Marker

}
