package com.welnozo.keep.obfuscated

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.welnozo.ad.AdConfig
import com.welnozo.ad.AdKind
import com.welnozo.ad.AdRateLimiter
import com.welnozo.ad.FullScreenAdHelper
import com.welnozo.ad.RewardVideoAdHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AdDisplayGate {

    var adShowing: Boolean = false

    /**
     * Three checks in order: ads enabled, a non-blank slot for the format, then remaining show
     * quota.
     */
    fun canShowAd(
        context: Context,
        format: AdFormat,
    ): Boolean {
        if (!AdConfig.isAdsEnabled(context)) return false
        if (
            when (format) {
                // A blank slot id refuses the format before AdRateLimiter is ever consulted.
                AdFormat.SPLASH -> AdConfig.AdSlotIds.SPLASH_AD.isBlank()
                AdFormat.REWARD -> !AdConfig.isRewardAdConfigured(context)
                AdFormat.FULLSCREEN -> AdConfig.AdSlotIds.FULL_SCREEN_AD.isBlank()
                AdFormat.HALFSCREEN -> AdConfig.AdSlotIds.HALF_SCREEN_AD.isBlank()
                AdFormat.BANNER -> AdConfig.AdSlotIds.BANNER_AD.isBlank()
                AdFormat.FEED -> AdConfig.AdSlotIds.FEED_AD.isBlank()
            }
        ) {
            return false
        }
        val kind = when (format) {
            AdFormat.SPLASH -> AdKind.SPLASH
            AdFormat.REWARD -> AdKind.REWARD
            AdFormat.FULLSCREEN -> AdKind.FULLSCREEN
            AdFormat.HALFSCREEN -> AdKind.HALFSCREEN
            AdFormat.BANNER -> AdKind.BANNER
            AdFormat.FEED -> AdKind.FEED
        }
        return AdRateLimiter.hasRemainingShowQuota(context, kind)
    }

    fun showFullScreenThen(
        activity: Activity,
        onLoading: (Boolean) -> Unit,
        onFinished: Function0<Unit>,
    ) {
        // When refused, onFinished still runs so the caller's flow continues; onLoading is never
        // set true.
        if (!canShowAd(activity, AdFormat.FULLSCREEN)) {
            onFinished()
            return
        }
        onLoading.invoke(true)
        // Once the preload answers, a loaded ad is shown; either way loading ends and onFinished
        // runs after the ad (or at once when none loaded).
        preloadFullScreenAd(activity) { loaded ->
            if (loaded) {
                showFullScreenAd(activity) {
                    onLoading.invoke(false)
                    onFinished()
                }
            } else {
                onLoading.invoke(false)
                onFinished()
            }
        }
    }

    fun preloadFullScreenAd(activity: Activity, onLoaded: (Boolean) -> Unit) {
        if (!canShowAd(activity, AdFormat.FULLSCREEN)) {
            onLoaded.invoke(false)
            return
        }
        FullScreenAdHelper.preload(activity, onLoaded)
    }

    fun showFullScreenAd(activity: Activity, onResult: (Boolean) -> Unit) {
        if (!canShowAd(activity, AdFormat.FULLSCREEN)) {
            onResult.invoke(false)
            return
        }
        FullScreenAdHelper.show(activity, onResult)
    }

    /**
     * Reward ad behind the same checks: refused (ads off, no slot, no quota) reports false, so a
     * caller that unlocks on true stays locked. Otherwise onResult gets whether the reward was
     * granted.
     */
    fun showRewardAd(activity: Activity, onResult: (Boolean) -> Unit) {
        if (!canShowAd(activity, AdFormat.REWARD)) {
            onResult.invoke(false)
            return
        }
        RewardVideoAdHelper.show(activity, onResult)
    }

    suspend fun showAdGated(activity: FragmentActivity, onClosed: Function0<Unit>?) {
        val openCount = EditorPrefs.readAdOpenCount(activity)
        // Shows only on odd counts such as 1, 3 or 5; 0, even counts and negative odd counts
        // (Kotlin % keeps the sign) go straight to onClosed.
        if (openCount % 2 != 1) {
            onClosed?.invoke()
            return
        }
        // Main.immediate skips the redispatch when already on the main thread.
        // HalfScreenAdLauncher is a suspend lambda compiled to Java, so it is cast to the suspend
        // type that withContext takes.
        withContext(Dispatchers.Main.immediate, HalfScreenAdLauncher(activity, onClosed) as suspend CoroutineScope.() -> Unit)
    }
}
