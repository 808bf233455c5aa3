/*
 * Declares a runtime-retained annotation that may only be placed on other annotation classes.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker6
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class ScopeMarker
