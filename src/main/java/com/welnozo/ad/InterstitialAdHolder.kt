/*
 * Keeps one volatile reference to the ad now showing. bind replaces it, clear drops it only on a
 * match, and tryDismiss takes it and destroys it.
 */
package com.welnozo.ad

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * 持有当前正在展示的穿山甲全屏/半屏广告。
 */
object InterstitialAdHolder {
    @Volatile
    private var currentAd: TTFullScreenVideoAd? = null

    fun bind(ad: TTFullScreenVideoAd) {
        currentAd = ad
    }

    fun clear(ad: TTFullScreenVideoAd? = currentAd) {
        // The identity check stops a stale close from clearing a newer ad. With no argument, it
        // clears whatever ad is current.
        if (currentAd === ad) {
            currentAd = null
        }
    }

    /**
     * 若当前有展示中的广告，尝试关闭。
     * @return true 表示已执行关闭，false 表示无广告在展示
     */
    fun tryDismiss(): Boolean {
        val ad = currentAd ?: return false
        currentAd = null
        runCatching { ad.mediationManager?.destroy() }
        return true
    }
}
