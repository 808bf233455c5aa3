/*
 * Field annotation kept at runtime, so reflection can find it; it is itself marked with
 * RetentionMarker2.
 */
package com.welnozo.keep.obfuscated;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@RetentionMarker2
public @interface FieldMarker4 {
}
