/*
 * Toast callback that mirrors visibility into its wrapper's showing flag. It reports each change
 * to the wrapper's manager with the anchor view, passing true when shown and false when hidden,
 * and skips the report when no manager is set.
 */
package com.welnozo.keep.obfuscated;

import android.widget.Toast;

public final class ToastCallbackListener extends Toast.Callback {
    public final ToastWrapper2 host;

    public ToastCallbackListener(ToastWrapper2 wrapper) {
        this.host = wrapper;
    }

    @Override
    public final void onToastHidden() {
        host.showing = false;
        Manager2 manager2 = host.state;
        if (manager2 != null) {
            manager2.onViewDismissed(host.anchorView, false);
        }
    }

    @Override
    public final void onToastShown() {
        host.showing = true;
        Manager2 manager2 = host.state;
        if (manager2 != null) {
            manager2.onViewDismissed(host.anchorView, true);
        }
    }
}
