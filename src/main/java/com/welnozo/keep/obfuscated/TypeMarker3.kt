/*
 * Declares a runtime-retained, documented class annotation with two further marker annotations.
 */
package com.welnozo.keep.obfuscated

import java.lang.annotation.Documented

@Documented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
@ExportMarker
@RuntimeMarker6
annotation class TypeMarker3
