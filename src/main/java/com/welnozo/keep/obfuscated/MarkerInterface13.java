/*
 * Declares no members, so implementing it adds a type tag but no behaviour.
 */
package com.welnozo.keep.obfuscated;

public interface MarkerInterface13 {}
