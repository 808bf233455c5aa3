package com.welnozo.keep.obfuscated

import java.lang.annotation.Documented

/**
 * 用于注解类型上的元注解
 */
@RuntimeMarker6
@RetainedMarker2
@ExportMarker
@Documented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class AnnotationTypeMarker2
