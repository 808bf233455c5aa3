/*
 * Public interface with no members, usable only as a marker type.
 */
package com.welnozo.keep.obfuscated;

public interface Marker42 {}
