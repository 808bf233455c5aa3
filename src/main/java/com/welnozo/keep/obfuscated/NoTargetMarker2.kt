/*
 * The empty @Target lists no allowed targets, so this documented marker cannot annotate
 * declarations.
 */
package com.welnozo.keep.obfuscated

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target
internal annotation class NoTargetMarker2()
