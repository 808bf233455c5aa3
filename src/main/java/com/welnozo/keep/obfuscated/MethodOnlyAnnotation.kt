/*
 * Binary-retained annotation usable only on functions, tagged with several project marker
 * annotations.
 */
package com.welnozo.keep.obfuscated

@MetaMarker
@AnnotationTypeMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@ElementTypeMarker
@KeepAliveMarker
annotation class MethodOnlyAnnotation
