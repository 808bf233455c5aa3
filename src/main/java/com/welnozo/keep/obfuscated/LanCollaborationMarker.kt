/*
 * Marker interface extending BaseMarker, with three annotations and no members.
 */
package com.welnozo.keep.obfuscated

@StabilityMarker
@KeepAliveMarker
@CompatibilityMarker
interface LanCollaborationMarker : BaseMarker
