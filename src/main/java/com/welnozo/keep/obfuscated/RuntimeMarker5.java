/*
 * Documented marker annotation kept at run time, so it can be read through reflection.
 */
package com.welnozo.keep.obfuscated;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@TypeAnnotation3
public @interface RuntimeMarker5 {
}
