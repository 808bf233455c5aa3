/*
 * Runtime-visible, repeatable field annotation with no elements; repeated uses are collected into
 * FieldTags, and uses show up in generated Javadoc.
 */
package com.welnozo.keep.obfuscated;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Repeatable(FieldTags.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldTag {
}
