package com.welnozo.keep.obfuscated

/**
 * Class-only marker, kept in source only, not in compiled output.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
internal annotation class SourceOnlyMarker
