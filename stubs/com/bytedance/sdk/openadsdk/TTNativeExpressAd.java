// Stand-in for the Pangle/GroMore ad SDK, which is not served: a plain replacement, not a rebuild.
// It loads an empty ad and calls the callbacks in the order the SDK does for an ad shown, then closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** Empty template (banner) ad: an empty view, rendered at the requested size, shown when attached. */
public final class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private static final int INTERACTION_TYPE_BROWSER = 2;

    private final AdSlot adSlot;
    private final FrameLayout expressView;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private volatile ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        this.expressView = new FrameLayout(context);
        StandInAds.onFirstAttach(expressView, () -> {
            ExpressAdInteractionListener l = listener;
            if (l != null && mediationManager.isReady()) l.onAdShow(expressView, INTERACTION_TYPE_BROWSER);
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void render() {
        StandInAds.post(() -> {
            ExpressAdInteractionListener l = listener;
            if (l != null && mediationManager.isReady()) {
                l.onRenderSuccess(expressView, adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight());
            }
        });
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void destroy() {
        mediationManager.destroy();
    }
}
