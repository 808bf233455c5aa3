/*
 * Annotation with no elements and no meta-annotations, so it has Java's default class-file
 * retention.
 */
package com.welnozo.keep.obfuscated;

public @interface MarkerAnnotation10 {
}
