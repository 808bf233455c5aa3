/*
 * Annotation for functions and constructors, stored in binaries but hidden from reflection.
 */
package com.welnozo.keep.obfuscated

@KeepMarker2
@CallerMarker2
@RecordMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
public annotation class MethodOrConstructorMarker
