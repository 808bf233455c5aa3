/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.welnozo.keep.obfuscated;

public interface MarkerInterface {}
