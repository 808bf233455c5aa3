/*
 * Empty interface with no members, usable only as a type tag.
 */
package com.welnozo.keep.obfuscated;

public interface Marker {
}
