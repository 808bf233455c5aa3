package com.welnozo.keep.obfuscated

import androidx.annotation.Keep

/**
 * 字段或方法级注解
 */
@Keep
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class FieldOrMethodAnnotation
