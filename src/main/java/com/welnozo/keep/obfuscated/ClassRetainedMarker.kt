package com.welnozo.keep.obfuscated

/** Kept in class files only; declares no targets. */
@Retention(AnnotationRetention.BINARY)
@Target()
annotation class ClassRetainedMarker
