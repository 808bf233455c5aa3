/*
 * Builds a lookup from ordinal positions to case numbers 1 to 7 once, when the class loads, and
 * sizes it to a copy of ImageUtils.DEFAULT_LEVELS.
 */
package com.welnozo.keep.obfuscated;

/**
 * Maps ordinals to switch case indices; entries that no longer exist are skipped.
 */
public abstract class EnumOrdinalMap {
    /**
     * Slots that are never assigned stay 0, which matches no case. The array needs at least seven
     * entries, or a write throws ArrayIndexOutOfBoundsException, and the catch blocks do not
     * handle that.
     */
    public static final int[] switchMap = new int[((int[]) ImageUtils.DEFAULT_LEVELS.clone()).length];

    static {
        try {
            // Case numbers do not follow ordinal order: ordinal 3 gets case 1, while ordinal 0
            // gets case 6.
            EnumOrdinalMap.switchMap[3] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumOrdinalMap.switchMap[4] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumOrdinalMap.switchMap[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumOrdinalMap.switchMap[5] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumOrdinalMap.switchMap[6] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumOrdinalMap.switchMap[0] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumOrdinalMap.switchMap[1] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
