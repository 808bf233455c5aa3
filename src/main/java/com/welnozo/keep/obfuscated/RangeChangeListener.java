package com.welnozo.keep.obfuscated;

/**
 * Callback that receives the new range first, then the old one.
 */
public interface RangeChangeListener {
    void onRangeChanged(int newRange, int oldRange);
}
