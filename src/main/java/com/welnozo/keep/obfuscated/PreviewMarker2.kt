/*
 * Declares a documented annotation for functions and classes, readable by reflection at runtime.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker6
@ExportMarker
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@ApiMarker
annotation class PreviewMarker2
