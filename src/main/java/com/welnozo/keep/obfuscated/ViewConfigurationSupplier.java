/*
 * A Supplier that reads a fling-velocity threshold from a ViewConfiguration only when get is
 * called. The kind tag picks the maximum or the minimum, and the value is returned boxed as an
 * Integer in scaled pixels per second.
 */
package com.welnozo.keep.obfuscated;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

public final class ViewConfigurationSupplier implements Supplier {
    public final int kind;
    public final ViewConfiguration configuration;

    public ViewConfigurationSupplier(ViewConfiguration configuration, int kind) {
        this.kind = kind;
        this.configuration = configuration;
    }

    // Kind 0 supplies the maximum fling velocity, any other kind the minimum.
    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return configuration.getScaledMaximumFlingVelocity();
            default:
                return configuration.getScaledMinimumFlingVelocity();
        }
    }
}
