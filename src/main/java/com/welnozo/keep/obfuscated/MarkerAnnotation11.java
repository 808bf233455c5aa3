/*
 * Annotation with no members and no declared retention, so class-file retention applies.
 */
package com.welnozo.keep.obfuscated;

public @interface MarkerAnnotation11 {
}
