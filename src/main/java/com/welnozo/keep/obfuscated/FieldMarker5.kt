/*
 * Field annotation kept in source only, carrying three meta-markers.
 */
package com.welnozo.keep.obfuscated

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@Target(AnnotationTarget.FIELD)
@RuntimeMarker6
@ExportMarker
@RuntimeMarker4
annotation class FieldMarker5
