/*
 * Function annotation kept at runtime, so reflection can read it.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
@RuntimeMarker6
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
@KeepMarker3
annotation class RuntimeMethodMarker2
