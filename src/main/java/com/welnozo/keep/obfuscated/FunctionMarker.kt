/*
 * An annotation for functions, kept in compiled binaries but not visible through reflection.
 */
package com.welnozo.keep.obfuscated

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class FunctionMarker
