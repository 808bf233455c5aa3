package com.welnozo.keep.obfuscated;

import com.vnverr.fjfjaassew.R;

/**
 * Attribute sets of the ui widgets, read by index. Their attribute names sort in the index order
 * the widgets use, which is also the order aapt gives them.
 */
public final class StyleableAttrs {
    // 0 animationDuration, 1 autoStart, 2 backgroundColor, 3 color, 4 minSize, 5 style (shape),
    // 6 showBackground, 7 startAngle, 8 strokeWidth.
    public static final int[] loadingView = R.styleable.UiLoadingView;
    // 0 navColor, 1 iconMode.
    public static final int[] navigationBar = R.styleable.UiNavigationBar;

    private StyleableAttrs() {
    }
}
