/*
 * Marks constructors and functions; source retention keeps it out of runtime reflection.
 */
package com.welnozo.keep.obfuscated

@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
@RuntimeMarker4
@RuntimeMarker6
internal annotation class SourceOnlyMarker2
