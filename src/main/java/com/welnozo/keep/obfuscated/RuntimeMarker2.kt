/*
 * Documented marker annotation with no targets, visible to runtime reflection.
 */
package com.welnozo.keep.obfuscated

@MustBeDocumented
@KeepMarker
@KeepAliveMarker
@CoreClass
@Retention(AnnotationRetention.RUNTIME)
@Target()
annotation class RuntimeMarker2
