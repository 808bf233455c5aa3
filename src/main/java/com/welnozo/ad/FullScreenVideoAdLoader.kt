/*
 * Loads a TTAdSdk full-screen video ad and then shows it. `load` builds an ad slot for the code
 * id, requests the ad, and passes it to `onLoaded` once its mediation manager reports ready, or
 * when a 12-second timer fires and an ad has already been filled. Errors, null ads and empty
 * timeouts go to the wrapped `onComplete` instead. A shared `delivered` flag makes sure only the
 * first of these outcomes acts. `showLoadedAd` takes over that ad, checks the rate limiter,
 * registers the ad with `InterstitialAdHolder`, shows it and reports through `onComplete` whether
 * `onAdShow` fired, destroying the ad when it closes or when showing throws.
 */
package com.welnozo.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

object FullScreenVideoAdLoader {
    /**
     * When this timer fires, an ad that is filled but not yet ready is still delivered; if no ad
     * has arrived, the load fails.
     */
    private const val LOAD_TIMEOUT_MS = 12_000L

    // 销毁广告的聚合管理器，异常忽略
    private inline fun safeDestroy(ad: TTFullScreenVideoAd) {
        // runCatching swallows anything destroy throws, and a null mediation manager makes the
        // call do nothing.
        runCatching { ad.mediationManager?.destroy() }
    }

    fun load(
        activity: Activity,
        codeId: String,
        logTag: String,
        onComplete: () -> Unit,
        allowRetry: Boolean = true,
        onLoaded: (TTFullScreenVideoAd) -> Unit,
    ) {
        // The runner's failure lambda and finishFailed both invoke this same wrapper object.
        val callback = AdOnceCallback(onComplete)
        AdSdkRunner.runWithSlot(activity, codeId, { callback() }) {
            val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            val adSlot = AdMediationSlotHelper.applyToBuilder(
                AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setOrientation(1),
            ).build()

            // The timeout is posted here, and both finish helpers cancel it with
            // removeCallbacksAndMessages(null).
            val mainHandler = Handler(Looper.getMainLooper())
            // Once set, later SDK callbacks and the timer return at once, so only one of onLoaded
            // or callback runs per load.
            var delivered = false
            // Holds the latest filled ad, so the timer can still deliver it, or a failure can
            // destroy it instead of leaking it.
            var pendingAd: TTFullScreenVideoAd? = null

            // Failure path: it destroys any filled ad that was never delivered and then completes
            // without calling onLoaded.
            fun finishFailed() {
                if (delivered) return
                delivered = true
                mainHandler.removeCallbacksAndMessages(null)
                pendingAd?.let { ad ->
                    safeDestroy(ad)
                    pendingAd = null
                }
                callback()
            }

            // The ad now belongs to onLoaded, so it is not destroyed here.
            fun finishLoaded(ad: TTFullScreenVideoAd) {
                if (delivered) return
                delivered = true
                mainHandler.removeCallbacksAndMessages(null)
                onLoaded(ad)
            }

            // Can run twice, once from the load callback and once from the cached callback.
            // Example: the ad loads at 2 s with isReady false and is only remembered, then is
            // cached at 5 s with isReady true and is delivered. If it never becomes ready, the
            // timer at 12 s delivers it anyway.
            fun tryDeliver(ad: TTFullScreenVideoAd) {
                if (delivered) return
                pendingAd = ad
                if (ad.mediationManager?.isReady == true) {
                    finishLoaded(ad)
                } else {
                    Log.d(logTag, "等待素材缓存 isReady=false")
                }
            }

            val timeoutRunnable = Runnable {
                if (delivered) return@Runnable
                val cached = pendingAd
                if (cached != null) {
                    Log.w(logTag, "全屏加载超时 ${LOAD_TIMEOUT_MS}ms，仍交付已填充广告")
                    finishLoaded(cached)
                } else {
                    Log.e(logTag, "全屏加载超时 ${LOAD_TIMEOUT_MS}ms")
                    finishFailed()
                }
            }
            mainHandler.postDelayed(timeoutRunnable, LOAD_TIMEOUT_MS)

            ttAdNative.loadFullScreenVideoAd(
                adSlot,
                object : TTAdNative.FullScreenVideoAdListener {
                    override fun onError(code: Int, message: String?) {
                        Log.e(logTag, "加载失败: code=$code, msg=$message")
                        if (code == 40006) Log.e(logTag, AdErrorTips.msg40006())
                        finishFailed()
                    }

                    // A null ad counts as a failure.
                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                        if (ad == null) {
                            finishFailed()
                            return
                        }
                        tryDeliver(ad)
                    }

                    // This overload carries no ad, so it is ignored; only the overload below can
                    // deliver.
                    override fun onFullScreenVideoCached() {}

                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                        if (ad == null) return
                        tryDeliver(ad)
                    }
                },
            )
        }
    }

    /**
     * Takes ownership of the ad. onComplete receives true only if onAdShow fired before the ad
     * closed.
     */
    fun showLoadedAd(
        activity: Activity,
        ad: TTFullScreenVideoAd,
        kind: FullScreenAdKind,
        onComplete: (adShown: Boolean) -> Unit,
    ) {
        // Guards onComplete so it runs at most once across every exit below.
        var callbackOnce = false

        fun finish(adShown: Boolean) {
            if (callbackOnce) return
            callbackOnce = true
            onComplete(adShown)
        }

        val adKind = when (kind) {
            FullScreenAdKind.FULLSCREEN -> AdKind.FULLSCREEN
            FullScreenAdKind.HALFSCREEN -> AdKind.HALFSCREEN
        }
        // If the rate limiter refuses, the ad is destroyed without being shown and the result is
        // false.
        if (!AdRateLimiter.canShow(activity, adKind)) {
            safeDestroy(ad)
            finish(false)
            return
        }
        // Binding lets InterstitialAdHolder.tryDismiss destroy the ad while it is on screen.
        InterstitialAdHolder.bind(ad)
        // 仅在 onAdShow 回调里置位
        var didFireOnAdShow = false

        ad.setDownloadListener(
            object : TTAppDownloadListener {
                override fun onIdle() {}

                override fun onDownloadActive(totalBytes: Long, currentBytes: Long, fileName: String?, appName: String?) {}

                override fun onDownloadPaused(totalBytes: Long, currentBytes: Long, fileName: String?, appName: String?) {}

                override fun onDownloadFailed(totalBytes: Long, currentBytes: Long, fileName: String?, appName: String?) {}

                override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {}

                override fun onInstalled(fileName: String?, appName: String?) {}
            },
        )

        ad.setFullScreenVideoAdInteractionListener(
            object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    didFireOnAdShow = true
                    // Only a real impression is recorded with the rate limiter, not a show
                    // attempt.
                    AdRateLimiter.recordShow(activity, adKind)
                }

                override fun onAdVideoBarClick() {}

                override fun onAdClose() {
                    // clear(ad) clears the holder only if this ad is still the bound one.
                    InterstitialAdHolder.clear(ad)
                    safeDestroy(ad)
                    finish(didFireOnAdShow)
                }

                override fun onVideoComplete() {}

                override fun onSkippedVideo() {}
            },
        )

        // A show while not ready is only logged; the ad is shown regardless.
        if (ad.mediationManager?.isReady != true) {
            Log.w("FullScreenAd", "show 时 isReady=false，仍尝试展示")
        }
        try {
            ad.showFullScreenVideoAd(activity)
        } catch (e: Exception) {
            Log.e("FullScreenAd", "show 失败", e)
            InterstitialAdHolder.clear(ad)
            safeDestroy(ad)
            finish(false)
        }
    }
}
