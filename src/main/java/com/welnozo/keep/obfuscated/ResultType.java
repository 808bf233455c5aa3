/*
 * Interface with no members, whose type parameter is bounded by ResultOutput.
 */
package com.welnozo.keep.obfuscated;

public interface ResultType<O extends ResultOutput> {}
