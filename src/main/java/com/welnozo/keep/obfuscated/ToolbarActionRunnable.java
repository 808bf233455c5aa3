package com.welnozo.keep.obfuscated;

import androidx.appcompat.widget.Toolbar;

/**
 * Runnable that runs one of two Toolbar actions, picked by an int at construction. 0 collapses the
 * expanded action view, and every other value, negatives included, invalidates the menu.
 */
public final class ToolbarActionRunnable implements Runnable {

    public final int action;
    public final Toolbar toolbar;

    public ToolbarActionRunnable(Toolbar toolbar, int action) {
        this.action = action;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                toolbar.collapseActionView();
                return;
            default:
                toolbar.invalidateMenu();
                return;
        }
    }
}
