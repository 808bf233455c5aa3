/*
 * Annotation type with no elements, kept in class files by default.
 */
package com.welnozo.keep.obfuscated;

public @interface MarkerAnnotation3 {}
