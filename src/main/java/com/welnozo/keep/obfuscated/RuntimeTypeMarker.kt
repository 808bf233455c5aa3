/*
 * Class-only marker annotation kept at runtime, so reflection can detect it.
 */
package com.welnozo.keep.obfuscated

@MarkerMeta
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
internal annotation class RuntimeTypeMarker
