/*
 * An annotation with no elements and default retention, so it is kept in class files only.
 */
package com.welnozo.keep.obfuscated;

public @interface MarkerAnnotation {}
