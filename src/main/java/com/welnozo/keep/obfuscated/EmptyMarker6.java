package com.welnozo.keep.obfuscated;

/**
 * Interface with no members, so implementing it only tags a type.
 */
public interface EmptyMarker6 {
}
