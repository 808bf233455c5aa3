/*
 * Empty interface with no methods, usable only as a type marker.
 */
package com.welnozo.keep.obfuscated;

public interface Marker23 {
}
