/*
 * Documented annotation with no members, applicable to type declarations and type uses, and
 * recorded in class files but not kept for runtime reflection.
 */
package com.welnozo.keep.obfuscated;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.TYPE, ElementType.TYPE_USE})
@Retention(value = RetentionPolicy.CLASS)
@Documented
public @interface TypeUseMarker {
}
