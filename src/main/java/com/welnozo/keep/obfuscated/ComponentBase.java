/*
 * An abstract subtype of ErrorMessages that adds no members of its own.
 */
package com.welnozo.keep.obfuscated;

public abstract class ComponentBase extends ErrorMessages {
}
