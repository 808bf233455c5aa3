/*
 * Single-method callback that receives one float value.
 */
package com.welnozo.keep.obfuscated;

public interface FloatListener {
    void accept(float value);
}
