/*
 * An annotation class with no parameters that carries three marker annotations itself.
 */
package com.welnozo.keep.obfuscated

@ApiMarker
@AnnotationMarker
@TypeMarker
annotation class MarkerAnnotationType
