/*
 * Class annotation stored in compiled class files but not visible to runtime reflection.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker4
@RuntimeMarker6
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
@KeepAliveMarker
@InternalApiMarker
annotation class ClassRetainedMarker
