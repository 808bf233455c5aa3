/*
 * Marks annotation classes as needing opt-in, documented and kept in binaries.
 */
package com.welnozo.keep.obfuscated

@RequiresOptIn
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)

annotation class MetaAnnotation
