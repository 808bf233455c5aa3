/*
 * Adapts FragmentActivity callbacks to the androidx Consumer interface, so one class can serve as
 * either of two listeners, chosen by kind.
 */
package com.welnozo.keep.obfuscated;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class ActivityConsumer implements Consumer {
    public final FragmentActivity activity;
    public final int kind;

    public ActivityConsumer(FragmentActivity fragmentActivity, int kind) {
        this.kind = kind;
        this.activity = fragmentActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 casts the value to Configuration and passes it to FragmentActivity.h. Any other
        // kind casts it to Intent for FragmentActivity.j, so a value of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                FragmentActivity.h(this.activity, (Configuration) obj);
                return;
            default:
                FragmentActivity.j(this.activity, (Intent) obj);
                return;
        }
    }
}
