/*
 * Declares a runtime-retained marker annotation for classes and type uses.
 */
package com.welnozo.keep.obfuscated

@MetaAnnotation
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class TypeUseMarker
