/*
 * Declares an empty package-private interface with no members.
 */
package com.welnozo.keep.obfuscated;

interface SealedMarker {
}
