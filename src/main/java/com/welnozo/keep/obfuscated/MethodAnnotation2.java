/*
 * Documented, element-free annotation for methods; it is stored in class files but not retained
 * for runtime reflection.
 */
package com.welnozo.keep.obfuscated;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@RetentionMarker2
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface MethodAnnotation2 {
}
