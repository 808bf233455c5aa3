/*
 * Runtime-visible, documented function annotation that carries three further marker annotations.
 */
package com.welnozo.keep.obfuscated

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
@MustBeDocumented
@RuntimeMarker4
@RuntimeMarker6
@ExportMarker
annotation class MethodMarker
