/*
 * Declares an annotation with an empty @Target list, kept only in source.
 */
package com.welnozo.keep.obfuscated

@InertMarker
@MetaAnnotationMarker
@ExportMarker
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target()
@KeepAliveMarker
annotation class TargetlessMarker
