/*
 * Marker with an empty target list, so it applies nowhere.
 */
package com.welnozo.keep.obfuscated

@Retention(AnnotationRetention.BINARY)
@Target()
annotation class NoTargetMarker
