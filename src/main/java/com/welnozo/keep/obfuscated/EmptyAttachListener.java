/*
 * A View attach-state listener whose attach and detach callbacks both do nothing.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;

public final class EmptyAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }
}
