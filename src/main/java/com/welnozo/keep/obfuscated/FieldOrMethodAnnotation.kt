package com.welnozo.keep.obfuscated

/**
 * 字段或方法级注解
 */
@Keep
@RuntimeMarker6
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class FieldOrMethodAnnotation
