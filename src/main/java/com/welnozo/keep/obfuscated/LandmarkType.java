/*
 * Four landmark modes, each with an int code equal to its position, and a toString that prints the
 * class name, the identity hash in hex, the code and the name.
 */
package com.welnozo.keep.obfuscated;

public enum LandmarkType implements EmptyMarker5 {

    LANDMARK_UNKNOWN(0),

    LANDMARK_NONE(1),

    LANDMARK_ALL(2),

    LANDMARK_CONTOUR(3);

    public final int code;

    LandmarkType(int i) {

        this.code = i;
    }

    @Override
    public final String toString() {
        return "<" + LandmarkType.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.code + " name=" + name() + ">";
    }
}
