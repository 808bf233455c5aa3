/*
 * Documented marker for annotation classes only, kept in bytecode but invisible to runtime
 * reflection.
 */
package com.welnozo.keep.obfuscated

@MarkerMeta
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
internal annotation class AnnotationMarker()
