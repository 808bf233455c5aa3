/*
 * An annotation recorded in class files but not kept by the VM at runtime.
 */
package com.welnozo.keep.obfuscated;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RetainedAtClassLevel {
}
