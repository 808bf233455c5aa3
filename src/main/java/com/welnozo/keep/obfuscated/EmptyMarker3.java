/*
 * Declares a package-private interface with no members.
 */
package com.welnozo.keep.obfuscated;

interface EmptyMarker3 {
}
