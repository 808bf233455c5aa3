/*
 * Marks classes, functions and constructors; retained in compiled output but invisible to
 * reflection.
 */
package com.welnozo.keep.obfuscated

@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CONSTRUCTOR
)
@MarkerMeta
@MarkerScope
annotation class ClassMemberMarker
