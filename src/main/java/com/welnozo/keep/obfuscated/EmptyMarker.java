/*
 * A package-private marker interface with no members.
 */
package com.welnozo.keep.obfuscated;

interface EmptyMarker {
}
