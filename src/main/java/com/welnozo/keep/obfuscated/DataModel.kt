package com.welnozo.keep.obfuscated

/**
 * Marker for classes that describe a data model; it carries no data.
 */
@Retention(AnnotationRetention.BINARY)
annotation class DataModel
