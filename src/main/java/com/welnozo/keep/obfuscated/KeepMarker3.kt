package com.welnozo.keep.obfuscated

/**
 * Marker that declares no target, so it fits classes, annotation classes, functions and properties alike.
 */
@Retention(AnnotationRetention.BINARY)
annotation class KeepMarker3
