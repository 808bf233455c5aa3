/*
 * Declares a documented annotation that applies only to annotation classes and is itself annotated
 * with RuntimeMarker6 and MetaMarker.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker6
@MetaMarker
@MustBeDocumented
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class RuntimeMarker6
