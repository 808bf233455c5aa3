/*
 * Interface with no members; implementing it adds no behaviour.
 */
package com.welnozo.keep.obfuscated;

public interface EmptyMarker5 {
}
