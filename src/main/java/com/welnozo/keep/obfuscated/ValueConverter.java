/*
 * Empty generic interface with type parameters F and T and no members.
 */
package com.welnozo.keep.obfuscated;

public interface ValueConverter<F, T> {}
