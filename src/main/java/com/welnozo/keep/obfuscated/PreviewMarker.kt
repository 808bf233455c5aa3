/*
 * Documented annotation for classes only, stored in class files but not visible through
 * reflection.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker6
@RuntimeMarker4
@MetaMarker
@ExportMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class PreviewMarker
