/*
 * Marker annotation for fields and value parameters, kept only in source and dropped from compiled
 * output.
 */
package com.welnozo.keep.obfuscated

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
public annotation class ParamHint
