package com.welnozo.keep.obfuscated

/**
 * Marker for classes whose data is stored; it carries no data.
 */
@Retention(AnnotationRetention.BINARY)
annotation class PersistentData
