// Stand-in for the Pangle/GroMore ad SDK, which is not served: a plain replacement, not a rebuild.
// It loads an empty ad and calls the callbacks in the order the SDK does for an ad shown, then closed.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
