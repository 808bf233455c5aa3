/*
 * Source-only class annotation, included in generated docs and tagged with MetaMarker.
 */
package com.welnozo.keep.obfuscated

@Target(AnnotationTarget.CLASS)
@MustBeDocumented
@MetaMarker
@Retention(AnnotationRetention.SOURCE)
public annotation class DocumentedMarker2
