/*
 * Abstract FrameLayout base whose constructor always passes a null Context to FrameLayout.
 */
package com.welnozo.keep.obfuscated;

import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {
    protected BaseFrameLayout() {
        super(null);
    }
}
