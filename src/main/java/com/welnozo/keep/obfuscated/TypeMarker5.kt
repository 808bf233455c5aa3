/*
 * Class annotation kept at runtime, so reflection can see it.
 */
package com.welnozo.keep.obfuscated

@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@RuntimeMarker6
@ExportMarker
@RuntimeMarker4
annotation class TypeMarker5
