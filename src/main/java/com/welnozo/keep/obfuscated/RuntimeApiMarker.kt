package com.welnozo.keep.obfuscated

/**
 * Marker put on annotation classes that are read at run time; it carries no data.
 */
@Retention(AnnotationRetention.BINARY)
annotation class RuntimeApiMarker
