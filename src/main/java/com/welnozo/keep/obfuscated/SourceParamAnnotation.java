/*
 * Parameter annotation kept only in source; the compiler discards it, so class files and
 * reflection never see it.
 */
package com.welnozo.keep.obfuscated;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER})
public @interface SourceParamAnnotation {
}
