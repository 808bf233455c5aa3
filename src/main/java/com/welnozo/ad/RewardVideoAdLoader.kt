/*
 * Loads one reward video ad and hands it to the caller only once its mediation material reports
 * ready, or when a 12 second timeout fires. The request runs inside AdSdkRunner.runWithSlot, whose
 * onComplete path delivers null. Both the load and the cache callbacks go through tryDeliver. It
 * stores the latest ad as pendingAd and completes only when isReady is true. finish blocks a
 * second delivery, cancels the timeout and destroys a pending ad when the result is null. On
 * timeout a filled ad that is not yet ready is still delivered. With no filled ad, the caller gets
 * null.
 */
package com.welnozo.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * 激励视频广告加载：
 * - 素材 isReady 后再交付（否则 show 可能无素材）
 * - 超时后若已有填充广告仍交付，否则回调 null
 */
object RewardVideoAdLoader {

    /**
     * This is the delay in milliseconds from posting the timeout until finish is forced.
     */
    private const val LOAD_TIMEOUT_MS = 12_000L

    fun load(activity: Activity, codeId: String, logTag: String, onReady: (TTRewardVideoAd?) -> Unit) {
        AdSdkRunner.runWithSlot(
            activity, codeId,
            onComplete = { onReady(null) },
            action = {
                val adNative = TTAdSdk.getAdManager().createAdNative(activity)
                val adSlot = AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .setRewardName("奖励")
                    .setRewardAmount(1)
                    .let { AdMediationSlotHelper.applyToBuilder(it) }
                    .build()

                val mainHandler = Handler(Looper.getMainLooper())
                var delivered = false
                var pendingAd: TTRewardVideoAd? = null

                fun finish(ad: TTRewardVideoAd?) {
                    // delivered makes finish run only once, so an error or a late cache callback
                    // after delivery does nothing.
                    if (delivered) return
                    delivered = true
                    // mainHandler is created per load, so clearing all its messages cancels only
                    // this load's timeout.
                    mainHandler.removeCallbacksAndMessages(null)
                    // On a null result the filled ad will never reach the caller, so it is
                    // destroyed here. With a non-null result the ad passes to onReady.
                    if (ad == null) {
                        val c = pendingAd
                        if (c != null) {
                            runCatching { c.mediationManager?.destroy() }
                        }
                    }
                    pendingAd = null
                    onReady(ad)
                }

                fun tryDeliver(ad: TTRewardVideoAd) {
                    if (delivered) return
                    pendingAd = ad
                    // An ad whose material isn't ready stays pending. A later onRewardVideoCached
                    // call can deliver it, and otherwise the timeout does.
                    if (ad.mediationManager?.isReady == true) {
                        finish(ad)
                    } else {
                        Log.d(logTag, "等待激励素材缓存 isReady=false")
                    }
                }

                val timeoutRunnable = Runnable {
                    if (!delivered) {
                        val c = pendingAd
                        if (c != null) {
                            Log.w(logTag, "激励加载超时 ${LOAD_TIMEOUT_MS}ms，仍交付已填充广告")
                            // Example: the load callback arrives at 3 s with isReady false and no
                            // cache callback comes by 12 s. That pending ad is then delivered
                            // without a readiness check.
                            finish(c)
                        } else {
                            Log.e(logTag, "激励加载超时 ${LOAD_TIMEOUT_MS}ms")
                            finish(null)
                        }
                    }
                }
                mainHandler.postDelayed(timeoutRunnable, LOAD_TIMEOUT_MS)

                adNative.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                    // The overload without an ad is ignored, so only the overload that carries an
                    // ad can deliver.
                    override fun onRewardVideoCached() {}

                    override fun onRewardVideoCached(rewardAd: TTRewardVideoAd?) {
                        if (rewardAd == null) return
                        tryDeliver(rewardAd)
                    }

                    override fun onError(code: Int, msg: String?) {
                        Log.e(logTag, "加载失败: code=$code, msg=$msg")
                        // For this one error code, an extra hint from AdErrorTips is logged. The
                        // result is still null.
                        if (code == 40006) Log.e(logTag, AdErrorTips.msg40006())
                        finish(null)
                    }

                    override fun onRewardVideoAdLoad(rewardAd: TTRewardVideoAd?) {
                        // A load callback without an ad ends the attempt at once instead of
                        // waiting for the timeout.
                        if (rewardAd == null) {
                            finish(null)
                            return
                        }
                        tryDeliver(rewardAd)
                    }
                })
            }
        )
    }
}
