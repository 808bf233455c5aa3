/*
 * An empty public interface with no members; any class can implement it without adding code.
 */
package com.welnozo.keep.obfuscated;

public interface Tag {
}
