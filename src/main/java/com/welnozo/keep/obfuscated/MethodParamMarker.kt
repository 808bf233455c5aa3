/*
 * Marker for functions and parameters. BINARY retention stores it in class files but hides it from
 * runtime reflection.
 */
package com.welnozo.keep.obfuscated

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@AnnotationTypeMarker
@RuntimeMarker4
@RuntimeMarker6
@KeepAliveMarker
public annotation class MethodParamMarker
