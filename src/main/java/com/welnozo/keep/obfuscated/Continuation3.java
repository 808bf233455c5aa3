/*
 * Declares a generic interface with two type parameters and no members.
 */
package com.welnozo.keep.obfuscated;

public interface Continuation3<TResult, TContinuationResult> {}
