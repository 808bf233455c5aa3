/*
 * Annotation with no elements; with no Retention set it has CLASS retention, so reflection cannot
 * see it at runtime.
 */
package com.welnozo.keep.obfuscated;

public @interface MarkerAnnotation12 {
}
