/*
 * Holds one fixed integer, given once at construction, in a SharedUtils subtype.
 */
package com.welnozo.keep.obfuscated;

public final class CountedSource extends SharedUtils {
    public final int count;

    public CountedSource(int i) {
        this.count = i;
    }
}
