/*
 * Marker annotation for methods, constructors and parameters that is kept in class files but not
 * visible through reflection at runtime.
 */
package com.welnozo.keep.obfuscated;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.PARAMETER})
public @interface InternalMarker4 {
}
