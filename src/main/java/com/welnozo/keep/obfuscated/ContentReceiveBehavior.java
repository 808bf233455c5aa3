/*
 * Implements OnReceiveContentViewBehavior by passing each received ContentInfoCompat to
 * ViewCompat.a and returning that result unchanged.
 */
package com.welnozo.keep.obfuscated;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

public final class ContentReceiveBehavior implements OnReceiveContentViewBehavior {
    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat compat) {
        return ViewCompat.a(compat);
    }
}
