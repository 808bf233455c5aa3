/*
 * Declares a source-retained class annotation that itself carries two other marker annotations.
 */
package com.welnozo.keep.obfuscated

@SourceOnlyMarker4
@SourceOnlyMarker6
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class SourceOnlyMarker3
