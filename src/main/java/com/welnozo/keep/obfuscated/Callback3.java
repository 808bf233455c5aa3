/*
 * Declares a generic interface with one type parameter and no members.
 */
package com.welnozo.keep.obfuscated;

public interface Callback3<R> {}
