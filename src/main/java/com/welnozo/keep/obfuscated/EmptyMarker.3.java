/*
 * Declares an empty interface with no methods or constants.
 */
package com.welnozo.keep.obfuscated;

public interface EmptyMarker {
}
