/*
 * Package-private interface with no members, usable only as a type marker.
 */
package com.welnozo.keep.obfuscated;

interface EmptyMarker {}
