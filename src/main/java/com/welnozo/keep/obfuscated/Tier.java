/*
 * Defines four shared Tier constants, and all of them pass the same value, 9, to TierBase.
 */
package com.welnozo.keep.obfuscated;

public final class Tier extends TierBase {
    public static final Tier small = new Tier(9);
    public static final Tier medium = new Tier(9);
    public static final Tier large = new Tier(9);
    public static final Tier extraLarge = new Tier(9);

    public Tier(int value) {
        super(value);
    }
}
