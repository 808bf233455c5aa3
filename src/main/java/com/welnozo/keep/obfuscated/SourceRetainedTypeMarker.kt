package com.welnozo.keep.obfuscated

/**
 * Applies only to classes; source retention makes it unreadable through reflection at runtime.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
@RuntimeRetained
annotation class SourceRetainedTypeMarker
