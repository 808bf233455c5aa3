/*
 * Marks declarations for generated API documentation, kept in class files.
 */
package com.welnozo.keep.obfuscated

@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
public annotation class DocumentedMarker
