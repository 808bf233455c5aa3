/*
 * Marker annotation for functions and classes, stored in binaries but not reflectively visible.
 */
package com.welnozo.keep.obfuscated

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
internal annotation class ClassAndMethodMarker
