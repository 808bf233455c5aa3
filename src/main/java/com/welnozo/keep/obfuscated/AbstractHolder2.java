/*
 * Abstract base type with no members, for subclasses to extend.
 */
package com.welnozo.keep.obfuscated;

public abstract class AbstractHolder2 {
}
