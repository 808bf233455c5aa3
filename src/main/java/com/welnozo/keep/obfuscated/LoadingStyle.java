package com.welnozo.keep.obfuscated;

/**
 * Drawing styles of UiLoadingView, chosen by ordinal: 0 rotating arc, 1 growing sweep, 2 pulsing
 * circle, 3 eight orbiting dots, 4 three waves, 5 six spokes.
 */
public enum LoadingStyle {
    ARC,
    SWEEP,
    PULSE,
    DOTS,
    WAVES,
    SPOKES
}
