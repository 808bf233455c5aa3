package com.welnozo.keep.obfuscated

/** Opt-in marker for functions and constructors. */
@Suppress("ExperimentalAnnotationRetention")
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@RequiresOptIn
annotation class OptInMethodMarker
