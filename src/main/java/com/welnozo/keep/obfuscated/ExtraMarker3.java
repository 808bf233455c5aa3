/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.welnozo.keep.obfuscated;

public interface ExtraMarker3 {
}
