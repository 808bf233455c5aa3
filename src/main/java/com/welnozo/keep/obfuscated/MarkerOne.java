/*
 * Empty interface with no members, so it serves as a type tag.
 */
package com.welnozo.keep.obfuscated;

public interface MarkerOne {
}
