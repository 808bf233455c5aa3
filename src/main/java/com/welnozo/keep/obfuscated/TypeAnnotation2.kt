package com.welnozo.keep.obfuscated

/**
 * Class-level marker annotation, kept in the compiled classes.
 */
@DataModel
@PersistentData
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
@AnnotationMarker
annotation class TypeAnnotation2
