// Stand-in for the Pangle/GroMore ad SDK, which is not served: a plain replacement, not a rebuild.
// It loads an empty ad and calls the callbacks in the order the SDK does for an ad shown, then closed.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Empty splash: once its view is on screen it reports the show, then after the countdown it
 * closes with close type 2 (count-down over).
 */
public final class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    private final FrameLayout splashView;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private volatile SplashAdListener listener;

    CSJSplashAd(Context context) {
        splashView = new FrameLayout(context);
        StandInAds.onFirstAttach(splashView, () -> {
            SplashAdListener shown = listener;
            if (shown == null || !mediationManager.isReady()) return;
            shown.onSplashAdShow(this);
            StandInAds.postDelayed(() -> {
                // A destroyed ad or a removed listener hears nothing more.
                SplashAdListener closing = listener;
                if (closing != null && mediationManager.isReady()) {
                    closing.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
                }
            }, StandInAds.SPLASH_COUNTDOWN_MS);
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
