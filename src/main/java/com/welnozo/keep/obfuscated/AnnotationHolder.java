package com.welnozo.keep.obfuscated;

/**
 * Carries no members; it exists only to hold the nested marker annotation.
 */
public interface AnnotationHolder
{

    // Marker annotation for nested definitions
    @interface NestedMarker
    {
    }
}
