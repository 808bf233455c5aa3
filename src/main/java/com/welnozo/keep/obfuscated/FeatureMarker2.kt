/*
 * Marker interface with no members, annotated with KeepAlive.
 */
package com.welnozo.keep.obfuscated

@KeepAlive
interface FeatureMarker2
