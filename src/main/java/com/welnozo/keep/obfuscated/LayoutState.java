/*
 * Mutable record of measurement state: parent starts null, counters and sums start at 0,
 * hasLargeChild starts false, measuredLengths stays null until assigned, and consecutiveLines
 * starts as an empty list.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;

public final class LayoutState {
    public LineInfo parent;
    public int[] measuredLengths = null;
    public int measuredPrimarySum = 0;
    public int measuredSecondarySum = 0;
    public boolean hasLargeChild;
    public final ArrayList consecutiveLines = new ArrayList<>();
    public int consecutiveLinesSum;
    public int currentMainLength;
    public int maxSecondarySum;
    public int secondarySum;
    public int remainingLength;
}
