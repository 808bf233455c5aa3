// Stand-in for the Pangle/GroMore ad SDK, which is not served: a plain replacement, not a rebuild.
// It loads an empty ad and calls the callbacks in the order the SDK does for an ad shown, then closed.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Empty feed ad, a template ad: render reports success with the requested size. */
public final class TTFeedAd extends TTNativeAd {
    private volatile ExpressRenderListener renderListener;

    TTFeedAd(Context context, AdSlot adSlot) {
        super(context, adSlot);
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        this.renderListener = listener;
    }

    public void render() {
        StandInAds.post(() -> {
            ExpressRenderListener l = renderListener;
            if (l != null && nativeManager.isReady()) {
                l.onRenderSuccess(nativeView, adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight(), true);
            }
        });
    }
}
