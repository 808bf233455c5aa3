/*
 * Public interface with no members, annotated with ApiMarker, usable only as a marker type.
 */
package com.welnozo.keep.obfuscated;

@ApiMarker
public interface ConfigMarker2 {}
