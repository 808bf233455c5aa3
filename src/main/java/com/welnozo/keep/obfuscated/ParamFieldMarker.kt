/*
 * A source-only marker annotation, allowed only on fields and value parameters.
 */
package com.welnozo.keep.obfuscated

@RuntimeMarker4
@RuntimeMarker6
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
)
public annotation class ParamFieldMarker
