/*
 * Member-less interface whose only content is the KeepAliveMarker annotation.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
interface Marker8
