/*
 * Declares an interface with no members, so types implement it only as a tag.
 */
package com.welnozo.keep.obfuscated;

public interface EmptyMarker {
}
