/*
 * A public marker interface that declares no members at all.
 */
package com.welnozo.keep.obfuscated;

public interface Marker32 {
}
