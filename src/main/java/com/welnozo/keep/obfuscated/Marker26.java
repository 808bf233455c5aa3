/*
 * Interface with no members; implementing it only tags a type.
 */
package com.welnozo.keep.obfuscated;

public abstract interface Marker26 {
}
