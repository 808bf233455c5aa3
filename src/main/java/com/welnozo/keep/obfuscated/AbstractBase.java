/*
 * Abstract class with no members; subclasses gain nothing beyond Object.
 */
package com.welnozo.keep.obfuscated;

public abstract class AbstractBase {
}
