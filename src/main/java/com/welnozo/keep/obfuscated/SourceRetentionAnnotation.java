/*
 * Marker annotation kept only in source; compilers drop it from class files.
 */
package com.welnozo.keep.obfuscated;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceRetentionAnnotation {
}
