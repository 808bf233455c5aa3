/*
 * Runtime-retained, documented marker annotation for functions and classes, readable through
 * reflection.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker6
@ExportMarker
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@TargetMarker
@MustBeDocumented
annotation class RetainedMarker2
