/*
 * Holds two fixed width values, 768 and 390, with no other members.
 */
package com.welnozo.keep.obfuscated;

public abstract class LayoutDimens {
    public static final float tabletWidth = 768.0f;
    public static final float phoneWidth = 390.0f;
}
