/*
 * A marker annotation kept at runtime and included in generated docs; its @Target list is empty.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker6
@ExportMarker
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target()
public annotation class InternalMarker5
