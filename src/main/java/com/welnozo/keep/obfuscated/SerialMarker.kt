/*
 * Member-less marker interface and nested sub-marker, both under the same two annotations.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
@ClassMemberMarker
interface SerialMarker {

    @KeepAliveMarker
    @ClassMemberMarker
    interface Marker : SerialMarker {
    }
}
