/*
 * Declares a function annotation that, being SOURCE-retained, never reaches bytecode.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker4
@RuntimeMarker6
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
@MustBeDocumented
@ExportMarker
annotation class MethodMarker2
