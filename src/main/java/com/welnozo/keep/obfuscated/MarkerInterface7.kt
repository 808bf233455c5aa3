/*
 * Extends MessageCollection without adding members and carries the KeepAliveMarker annotation.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
public interface MarkerInterface7 : MessageCollection
