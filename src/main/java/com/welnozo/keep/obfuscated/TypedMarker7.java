/*
 * Generic interface over T that declares no members.
 */
package com.welnozo.keep.obfuscated;

public interface TypedMarker7<T> {
}
