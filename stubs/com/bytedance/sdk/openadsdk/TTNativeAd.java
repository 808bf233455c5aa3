// Stand-in for the Pangle/GroMore ad SDK, which is not served: a plain replacement, not a rebuild.
// It loads an empty ad and calls the callbacks in the order the SDK does for an ad shown, then closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/** Empty native ad: an empty view; it reports its show once the registered container is on screen. */
public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }

    final AdSlot adSlot;
    final FrameLayout nativeView;
    final MediationNativeManager nativeManager = new MediationNativeManager();

    TTNativeAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        this.nativeView = new FrameLayout(context);
    }

    public View getAdView() {
        return nativeView;
    }

    public MediationNativeManager getMediationManager() {
        return nativeManager;
    }

    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        StandInAds.onFirstAttach(container, () -> {
            if (listener != null && nativeManager.isReady()) listener.onAdShow(this);
        });
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void destroy() {
        nativeManager.destroy();
    }
}
