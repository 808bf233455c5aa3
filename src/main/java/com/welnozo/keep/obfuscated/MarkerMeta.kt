package com.welnozo.keep.obfuscated

/**
 * Meta marker put on other marker annotation classes; it carries no data.
 */
@Retention(AnnotationRetention.BINARY)
annotation class MarkerMeta
