/*
 * Shows a full-screen video ad, preferring the one preloaded in FullScreenAdCache and otherwise
 * loading and showing a fresh one. Every path reports through the Boolean callback.
 */
package com.welnozo.ad

import android.app.Activity

object FullScreenAdHelper {

    fun preload(activity: Activity, onReady: (Boolean) -> Unit) {
        if (!AdRateLimiter.allowFrequency(activity, AdKind.FULLSCREEN)) {
            onReady(false)
            return
        }
        FullScreenAdCache.preload(activity, onReady)
    }

    fun show(activity: Activity, onComplete: (Boolean) -> Unit) {
        // When canShow refuses, any cached ad is destroyed rather than kept for later.
        if (!AdRateLimiter.canShow(activity, AdKind.FULLSCREEN)) {
            FullScreenAdCache.clear()
            onComplete(false)
            return
        }
        // takeCachedAd empties the cache, so a second show call must load anew.
        val cached = FullScreenAdCache.takeCachedAd()
        if (cached != null) {
            FullScreenVideoAdLoader.showLoadedAd(
                activity = activity,
                ad = cached,
                kind = FullScreenAdKind.FULLSCREEN,
                onComplete = onComplete,
            )
            return
        }
        // Only the fresh-load path repeats the frequency check, and a cached ad skips it.
        if (!AdRateLimiter.allowFrequency(activity, AdKind.FULLSCREEN)) {
            onComplete(false)
            return
        }
        // A loaded ad is shown at once instead of being cached, and the loader's onComplete
        // reports false.
        FullScreenVideoAdLoader.load(
            activity = activity,
            codeId = AdConfig.AdSlotIds.FULL_SCREEN_AD,
            logTag = "FullScreenAd",
            onComplete = { onComplete(false) },
            onLoaded = { ad ->
                FullScreenVideoAdLoader.showLoadedAd(
                    activity = activity,
                    ad = ad,
                    kind = FullScreenAdKind.FULLSCREEN,
                    onComplete = onComplete,
                )
            },
        )
    }
}
