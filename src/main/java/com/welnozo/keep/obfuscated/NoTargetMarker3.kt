/*
 * Because its target list is empty, this annotation cannot be applied to any element.
 */
package com.welnozo.keep.obfuscated

@Target()
@RuntimeMarker6
@ExportMarker
@RetainedMarker2
@MustBeDocumented
annotation class NoTargetMarker3()
