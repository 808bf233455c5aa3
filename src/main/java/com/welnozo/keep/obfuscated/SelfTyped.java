/*
 * A marker interface whose type parameter is bounded by the interface itself, for types that refer
 * to their own type.
 */
package com.welnozo.keep.obfuscated;

public interface SelfTyped<T extends SelfTyped<T>> {
}
