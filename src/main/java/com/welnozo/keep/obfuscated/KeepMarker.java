/*
 * Declares an annotation type with no elements.
 */
package com.welnozo.keep.obfuscated;

public @interface KeepMarker {
}
