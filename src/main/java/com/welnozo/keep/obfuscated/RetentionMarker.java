/*
 * Declares an annotation type with no elements and no explicit retention.
 */
package com.welnozo.keep.obfuscated;

public @interface RetentionMarker {
}
