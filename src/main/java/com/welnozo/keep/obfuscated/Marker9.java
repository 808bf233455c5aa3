/*
 * Empty interface with no members, usable only as a type.
 */
package com.welnozo.keep.obfuscated;

public abstract interface Marker9 {}
