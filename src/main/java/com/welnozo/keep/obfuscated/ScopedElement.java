/*
 * ContextElement subtype that adds no members of its own.
 */
package com.welnozo.keep.obfuscated;

public interface ScopedElement extends ContextElement {
}
