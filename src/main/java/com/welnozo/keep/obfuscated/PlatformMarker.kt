/*
 * Marker annotation with no allowed targets, kept in class files only.
 */
package com.welnozo.keep.obfuscated

@Target()
@Retention(AnnotationRetention.BINARY)
@KeepAliveMarker
@ExportMarker
annotation class PlatformMarker
