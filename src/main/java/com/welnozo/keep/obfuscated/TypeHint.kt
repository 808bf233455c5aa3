/*
 * Declares ImportPreview, a class-only annotation retained only in source.
 */
package com.welnozo.keep.obfuscated

@HintMarker
@ScopeMarker
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
@TypeMarker
annotation class ImportPreview
