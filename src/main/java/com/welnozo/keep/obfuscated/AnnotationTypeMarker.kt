/*
 * Annotation for other annotation classes, stored in binaries but hidden from reflection.
 */
package com.welnozo.keep.obfuscated

@KeepMarker2
@CallerMarker2
@RecordMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@KeepMarker3
@MetaAnnotationMarker
public annotation class AnnotationTypeMarker
