/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.welnozo.keep.obfuscated;

public abstract class AbstractHolder {
}
