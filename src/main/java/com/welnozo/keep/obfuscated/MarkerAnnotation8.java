/*
 * Annotation with no elements. Without @Retention it stays out of runtime reflection.
 */
package com.welnozo.keep.obfuscated;

public @interface MarkerAnnotation8 {
}
