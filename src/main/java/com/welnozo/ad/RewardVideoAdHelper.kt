/*
 * Keeps at most one preloaded reward video ad and plays it, reporting once per showing whether a
 * reward was earned. preload fills the cache through RewardVideoAdLoader after the configuration
 * and frequency checks pass. show takes the cached ad and clears the field before playing it, or
 * loads a fresh ad when the cache is empty. showAd sets up the ad's listeners so that a reward
 * flag set during playback is delivered when the ad closes, while video errors and show exceptions
 * report false. clearCache destroys the mediation side of any cached ad before dropping it.
 */
package com.welnozo.ad

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * 激励视频广告助手：预加载缓存 + 展示；展示结束后只回调一次结果（是否已获得奖励）。
 */
object RewardVideoAdHelper {

    /**
     * Volatile makes a write from one thread visible to reads on another. Null means nothing is
     * preloaded.
     */
    @Volatile
    private var cachedAd: TTRewardVideoAd? = null

    /**
     * 预加载激励视频广告：未配置或频控不允许时回调 false；已有缓存时直接回调 true；否则加载并缓存。
     */
    fun preload(activity: Activity, onReady: (Boolean) -> Unit) {
        val codeId = AdConfig.AdSlotIds.REWARD_AD
        if (!AdConfig.isRewardAdConfigured(activity)) {
            onReady(false)
            return
        }
        if (!AdRateLimiter.allowFrequency(activity, AdKind.REWARD)) {
            onReady(false)
            return
        }
        // An ad that is already cached counts as ready, so later preload calls reuse it instead of
        // sending another request.
        if (cachedAd != null) {
            onReady(true)
            return
        }
        clearCache()
        RewardVideoAdLoader.load(activity, codeId, "RewardAd") { rewardAd ->
            if (rewardAd != null) {
                // This destroys any ad cached while this load was in flight, so the new ad
                // replaces it instead of sitting alongside it.
                clearCache()
                cachedAd = rewardAd
                onReady(true)
            } else {
                clearCache()
                onReady(false)
            }
        }
    }

    /**
     * 展示激励视频：有缓存时直接展示，否则先加载再展示。
     */
    fun show(activity: Activity, onComplete: (Boolean) -> Unit) {
        val codeId = AdConfig.AdSlotIds.REWARD_AD
        if (!AdConfig.isRewardAdConfigured(activity)) {
            // When the reward slot isn't configured, the caller gets true, so the flow goes on as
            // if the reward were earned. preload reports false in the same case.
            onComplete(true)
            return
        }
        if (!AdRateLimiter.canShow(activity, AdKind.REWARD)) {
            // When canShow fails, any cached ad is also destroyed rather than kept for a later
            // call.
            clearCache()
            onComplete(false)
            return
        }
        val cached = cachedAd
        if (cached != null) {
            // The field is cleared before playing, so a second show call cannot replay the same ad
            // instance.
            cachedAd = null
            showAd(activity, cached, onComplete)
            return
        }
        // 无缓存：先过频控再加载
        if (!AdRateLimiter.allowFrequency(activity, AdKind.REWARD)) {
            onComplete(false)
            return
        }
        RewardVideoAdLoader.load(activity, codeId, "RewardAd") { ad ->
            if (ad != null) {
                // 展示前再检查一次 canShow
                if (!AdRateLimiter.canShow(activity, AdKind.REWARD)) {
                    // The fresh ad will not be shown, so it is destroyed here. runCatching stops a
                    // failing destroy from skipping the callback.
                    runCatching { ad.mediationManager?.destroy() }
                    onComplete(false)
                    return@load
                }
                showAd(activity, ad, onComplete)
            } else onComplete(false)
        }
    }

    private fun showAd(activity: Activity, rewardAd: TTRewardVideoAd, onComplete: (Boolean) -> Unit) {
        // Both flags are locals captured by the listener. finished guards onComplete, so that, for
        // example, onVideoError followed by onAdClose reports false once and the close is ignored.
        var finished = false
        var rewarded = false

        // 仅投递一次最终回调
        fun finish(reward: Boolean) {
            if (finished) return
            finished = true
            onComplete(reward)
        }

        // The download handlers are all empty, so download progress never affects the result.
        rewardAd.setDownloadListener(object : TTAppDownloadListener {
            override fun onIdle() {}
            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {}
            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {}
            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {}
            override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {}
            override fun onInstalled(fileName: String?, appName: String?) {}
        })
        rewardAd.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                // The show counts toward the rate limits only when the SDK reports that the ad was
                // displayed, not when showing is requested.
                AdRateLimiter.recordShow(activity, AdKind.REWARD)
            }
            override fun onAdVideoBarClick() {}
            override fun onAdClose() {
                runCatching { rewardAd.mediationManager?.destroy() }
                // Closing reports whatever the reward callbacks set, so closing before any
                // verified reward gives false.
                finish(rewarded)
            }
            override fun onVideoComplete() {}
            override fun onVideoError() {
                runCatching { rewardAd.mediationManager?.destroy() }
                finish(false)
            }
            override fun onRewardVerify(isReward: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                // 成功即标记为已奖励；结果在 onAdClose 时回调
                if (isReward) rewarded = true
            }
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: android.os.Bundle?) {
                // 与 onRewardVerify 任一路径成功即发奖
                if (isRewardValid) rewarded = true
            }
            override fun onSkippedVideo() {}
        })
        try {
            rewardAd.showRewardVideoAd(activity)
        } catch (e: Exception) {
            runCatching { rewardAd.mediationManager?.destroy() }
            finish(false)
        }
    }

    fun clearCache() {
        // destroy runs before the field is nulled, so the dropped ad is destroyed first.
        cachedAd?.mediationManager?.destroy()
        cachedAd = null
    }
}
