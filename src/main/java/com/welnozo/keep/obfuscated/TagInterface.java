/*
 * Declares an empty public interface that has no members.
 */
package com.welnozo.keep.obfuscated;

public interface TagInterface {
}
