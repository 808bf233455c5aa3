/*
 * Annotation kept at runtime so reflection can see it; it carries MetaMarker.
 */
package com.welnozo.keep.obfuscated

@Retention(AnnotationRetention.RUNTIME)
@MetaMarker
annotation class RuntimeMarker3
