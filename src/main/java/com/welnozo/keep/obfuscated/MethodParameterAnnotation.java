/*
 * Marker annotation with no elements for methods and parameters. Runtime retention lets reflection
 * read it, and @Documented puts it in Javadoc.
 */
package com.welnozo.keep.obfuscated;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.PARAMETER })
public @interface MethodParameterAnnotation {
}
