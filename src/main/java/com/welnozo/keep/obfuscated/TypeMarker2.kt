package com.welnozo.keep.obfuscated

/**
 * Declares a class annotation kept in class files but hidden from runtime reflection.
 */
@RuntimeMarker4
@RuntimeMarker6
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
@KeepAliveMarker
annotation class TypeMarker2
