/*
 * Opt-in marker for classes, kept in binaries but not visible to reflection.
 */
package com.welnozo.keep.obfuscated

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
public annotation class InternalApiMarker
