/*
 * Declares an annotation with an empty target list and binary retention, so it can be applied to
 * no element.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker4
@RuntimeMarker6
@ExportMarker
@kotlin.annotation.MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target()
annotation class MarkerAnnotation6
