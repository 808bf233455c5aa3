/*
 * Package-private interface with no members, used only as a type marker.
 */
package com.welnozo.keep.obfuscated;

interface InternalMarker {
}
