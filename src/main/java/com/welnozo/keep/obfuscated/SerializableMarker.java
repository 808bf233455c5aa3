package com.welnozo.keep.obfuscated;

/**
 * Package-private marker interface with no members.
 */
interface SerializableMarker {
}
