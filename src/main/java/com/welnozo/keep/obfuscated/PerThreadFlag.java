/*
 * Supplies per-thread initial values by kind: kind 0 gives each thread its own Random, and any
 * other kind starts each thread at false.
 */
package com.welnozo.keep.obfuscated;

import java.util.Random;

public final class PerThreadFlag extends ThreadLocal {
    public final int kind;

    public PerThreadFlag(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            default:
                break;
            case 0:
                return new Random();
        }
        return false;
    }
}
