package com.welnozo.keep.obfuscated;

/**
 * Empty interface that carries the ApiMarker annotation and declares no methods.
 */
@ApiMarker
public interface MarkerInterface9 {
}
