/*
 * Marker annotation kept in binary output, whose empty target list permits no element.
 */
package com.welnozo.keep.obfuscated

@Retention(AnnotationRetention.BINARY)
@Target()
internal annotation class BeadBrandMarker
