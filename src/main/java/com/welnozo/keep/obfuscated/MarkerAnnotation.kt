/*
 * Annotation for classes, functions and constructors, kept only in source and absent from compiled
 * output.
 */
package com.welnozo.keep.obfuscated

@MustBeDocumented
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.SOURCE)
@InertMarker
@MetaAnnotationMarker
@ExportMarker
annotation class MarkerAnnotation
