/*
 * Annotation for classes, functions and constructors, stored in class files but not visible
 * through reflection.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker6
@RuntimeMarker4
@ExportMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@KeepAliveMarker
annotation class ApiMarker2
