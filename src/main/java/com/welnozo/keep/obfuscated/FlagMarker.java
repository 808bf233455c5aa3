/*
 * Empty public marker interface with no methods or constants.
 */
package com.welnozo.keep.obfuscated;

public interface FlagMarker {
}
