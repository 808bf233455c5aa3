/*
 * Singleton no-value marker whose toString prints kotlin.Unit.
 */
package com.welnozo.keep.obfuscated;

/**
 * kotlin.Unit
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
    
    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
