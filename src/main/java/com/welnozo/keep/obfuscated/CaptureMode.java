/*
 * Four capture modes, each carrying a fixed number from 0 to 3 that equals its ordinal.
 */
package com.welnozo.keep.obfuscated;

public enum CaptureMode implements EmptyMarker5 {
    MODE_UNKNOWN(0),
    MODE_ACCURATE(1),
    MODE_FAST(2),
    MODE_SELFIE(3);

    public final int number;

    CaptureMode(int i) {
        this.number = i;
    }

    /**
     * Output includes the identity hash in hex alongside number and name.
     */
    public final String toString() {
        return "<" + CaptureMode.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + name() + '>';
    }
}
