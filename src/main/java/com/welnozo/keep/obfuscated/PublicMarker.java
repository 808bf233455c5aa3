/*
 * Public interface with no members, usable from any package.
 */
package com.welnozo.keep.obfuscated;

public interface PublicMarker {
}
