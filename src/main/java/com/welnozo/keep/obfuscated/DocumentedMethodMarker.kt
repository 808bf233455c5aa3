/*
 * Documented marker for functions and properties, kept in bytecode, invisible to reflection.
 */
package com.welnozo.keep.obfuscated

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@MustBeDocumented
public annotation class DocumentedMethodMarker
