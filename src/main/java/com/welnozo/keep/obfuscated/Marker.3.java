/*
 * Empty interface declaring no members; implementing it adds no methods.
 */
package com.welnozo.keep.obfuscated;

public interface Marker {
}
