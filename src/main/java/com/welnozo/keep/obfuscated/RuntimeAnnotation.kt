/*
 * Member-less annotation kept at runtime, so reflection can detect it.
 */
package com.welnozo.keep.obfuscated

@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeAnnotation
