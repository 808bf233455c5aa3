/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.welnozo.keep.obfuscated;

public abstract class AbstractMarker {
}
