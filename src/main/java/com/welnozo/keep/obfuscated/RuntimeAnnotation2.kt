/*
 * Marker annotation with no members, kept at runtime for reflection.
 */
package com.welnozo.keep.obfuscated

@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeAnnotation2
