/*
 * Declares EmptyMarker2, an interface with no members.
 */
package com.welnozo.keep.obfuscated

interface EmptyMarker2
