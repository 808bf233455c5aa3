/*
 * Empty marker interface; it declares no members for implementers.
 */
package com.welnozo.keep.obfuscated;

public interface Marker16 {
}
