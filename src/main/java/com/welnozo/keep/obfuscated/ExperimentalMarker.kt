/*
 * A documented marker annotation, kept in class files but not available through reflection.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker4
@ExportMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@ScopedMarker
public annotation class ExperimentalMarker
