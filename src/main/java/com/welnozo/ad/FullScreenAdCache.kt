/*
 * Keeps at most one preloaded full-screen video ad in a volatile field. preload fills it after
 * slot and frequency checks, and takeCachedAd hands it out once. clear destroys its mediation
 * resources.
 */
package com.welnozo.ad

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

object FullScreenAdCache {

    @Volatile
    private var cached: TTFullScreenVideoAd? = null

    fun clear() {
        cached?.mediationManager?.destroy()
        cached = null
    }

    fun preload(activity: Activity, onReady: (Boolean) -> Unit) {
        val slotId = AdConfig.AdSlotIds.FULL_SCREEN_AD
        if (slotId.isBlank()) {
            onReady(false)
            return
        }
        if (!AdRateLimiter.allowFrequency(activity, AdKind.FULLSCREEN)) {
            onReady(false)
            return
        }
        // An ad already cached satisfies preload without a new load.
        if (cached != null) {
            onReady(true)
            return
        }
        clear()
        // onComplete reports false, while onLoaded destroys any ad cached meanwhile before storing
        // the new one.
        FullScreenVideoAdLoader.load(
            activity = activity,
            codeId = slotId,
            logTag = "FullScreenAd",
            onComplete = { onReady(false) },
            onLoaded = { ad ->
                clear()
                cached = ad
                onReady(true)
            },
        )
    }

    /**
     * Emptying the field means each cached ad is handed out at most once.
     */
    fun takeCachedAd(): TTFullScreenVideoAd? {
        val ad = cached
        cached = null
        return ad
    }
}
