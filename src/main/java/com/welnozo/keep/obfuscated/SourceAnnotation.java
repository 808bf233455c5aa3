/*
 * Annotation kept only in source; the compiler drops it from class files.
 */
package com.welnozo.keep.obfuscated;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceAnnotation {
}
