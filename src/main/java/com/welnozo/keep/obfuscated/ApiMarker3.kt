/*
 * Annotation for classes and functions, kept in compiled class files but not visible to runtime
 * reflection.
 */
package com.welnozo.keep.obfuscated

@AnnotationMarker
@KeepAliveMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@DeclarationMarker
annotation class ApiMarker3
