/*
 * Shows a half-screen ad if the rate limiter allows it. A refusal or a failed load calls
 * onComplete directly.
 */
package com.welnozo.ad

import android.app.Activity

object HalfScreenAdHelper {
    /**
     * 频控允许时加载并展示半屏广告，否则直接回调 [onComplete]。
     */
    fun show(activity: Activity, onComplete: () -> Unit) {
        if (!AdRateLimiter.canShow(activity, AdKind.HALFSCREEN)) {
            onComplete()
            return
        }
        FullScreenVideoAdLoader.load(
            activity,
            AdConfig.AdSlotIds.HALF_SCREEN_AD,
            "HalfScreenAd",
            onComplete,
        ) { ad ->
            FullScreenVideoAdLoader.showLoadedAd(
                activity,
                ad,
                FullScreenAdKind.HALFSCREEN,
                onComplete = { onComplete() },
            )
        }
    }
}
