/*
 * Package-private interface with no members, usable only as a marker type.
 */
package com.welnozo.keep.obfuscated;

interface Marker41 {}
