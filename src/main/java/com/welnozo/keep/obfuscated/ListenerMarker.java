/*
 * Package-private interface with no members that serves only as a type.
 */
package com.welnozo.keep.obfuscated;

interface ListenerMarker {}
