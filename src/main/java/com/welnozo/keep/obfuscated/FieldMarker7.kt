/*
 * Declares a documented annotation for fields, kept in compiled class files but not visible to
 * reflection.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker4
@RuntimeMarker6
@ExportMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD)
annotation class FieldMarker7
