/*
 * Annotation for classes only, itself carrying three marker annotations.
 */
package com.welnozo.keep.obfuscated

@RuntimeApiMarker
@RuntimeTypeMarker
@KeepAliveMarker
@Target(AnnotationTarget.CLASS)
annotation class RuntimeTypeAnnotation
