/*
 * A source-only class annotation grouping three other markers; it is dropped at compile time.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker4
@ScopeMarker
@RuntimeMarker6
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class ScreenMarker
