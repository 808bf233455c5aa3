/*
 * Declares an annotation type with no elements, so applying it carries no values.
 */
package com.welnozo.keep.obfuscated;

@GQ
public @interface OptInMarker {
}
