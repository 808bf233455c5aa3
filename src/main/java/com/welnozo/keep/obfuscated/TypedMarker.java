/*
 * Declares an empty generic interface that holds an empty nested Marker interface.
 */
package com.welnozo.keep.obfuscated;

public interface TypedMarker<R> {

    public interface Marker {
    }
}
