package com.welnozo.keep.obfuscated;

/**
 * Annotation type with no elements, itself marked with InternalMarker3.
 */
@InternalMarker3
public @interface ExperimentalMarker2 {
}
