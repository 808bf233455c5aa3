/*
 * Marker for classes and functions that exists only in source and is discarded at compilation.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker4
@RuntimeMarker6
@KeepMarker3
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class SourceRetainedMarker
