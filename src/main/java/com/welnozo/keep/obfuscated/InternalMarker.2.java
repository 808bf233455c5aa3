/*
 * Declares an empty interface visible only inside this package.
 */
package com.welnozo.keep.obfuscated;

interface InternalMarker {
}
