/*
 * Integer-valued elevation level; DEFAULT and FALLBACK are separate instances that both wrap level
 * 9.
 */
package com.welnozo.keep.obfuscated;

public final class Elevation extends IntValue {
    public static final Elevation DEFAULT = new Elevation(9);
    public static final Elevation FALLBACK = new Elevation(9);

    public Elevation(int level) {
        super(level);
    }
}
