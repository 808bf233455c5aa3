package com.welnozo.keep.obfuscated

/**
 * Marker annotation retained at runtime.
 */
@Retention(value = AnnotationRetention.RUNTIME)
@MarkerMeta
annotation class RuntimeMarker
