package com.welnozo.keep.obfuscated

/**
 * Marker for declarations that must be kept; it carries no data.
 */
@Retention(AnnotationRetention.BINARY)
annotation class KeepAliveMarker
