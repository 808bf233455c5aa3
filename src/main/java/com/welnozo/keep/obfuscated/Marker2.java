package com.welnozo.keep.obfuscated;

/**
 * Empty interface; implementing it adds no methods and no behaviour.
 */
public interface Marker2 {
}
