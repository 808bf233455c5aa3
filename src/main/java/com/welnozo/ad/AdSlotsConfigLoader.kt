/*
 * Reads the bundled ad-slots.json asset and turns it into ad frequency limits and a set of ad slot
 * ids. loadFile opens and decodes the asset, parse splits it into a frequency profile and a debug
 * slot profile, and the public entry points use the result. applyFrequencyFromAssets copies the
 * limits into the global AdConfig. embeddedConfig picks between the file's debug slots and
 * AdEmbeddedReleaseSlots. Nothing is cached, so each call re-reads the asset.
 */
package com.welnozo.ad

import android.content.Context
import android.util.Log
import java.nio.charset.StandardCharsets
import org.json.JSONObject

object AdSlotsConfigLoader {

    private const val TAG = "AdSlotsConfigLoader"
    private const val FILE_NAME = "ad-slots.json"

    /**
     * Each default here is used when its key is absent from the "frequency" object, or when that
     * whole object is missing.
     */
    data class FrequencyProfile(
        val showIntervalEnabled: Boolean = true,
        val dailyShowQuotaEnabled: Boolean = true,
        val splashShowMinInterval: Double = 600.0,
        val rewardShowMinInterval: Double = 0.0,
        val fullscreenShowMinInterval: Double = 60.0,
        val halfscreenShowMinInterval: Double = 60.0,
        val bannerShowMinInterval: Double = 30.0,
        val feedShowMinInterval: Double = 30.0,
        val maxSplashShowsPerDay: Int = 8,
        val maxRewardShowsPerDay: Int = 0,
        val maxFullscreenShowsPerDay: Int = 12,
        val maxHalfscreenShowsPerDay: Int = 15,
        val maxFeedShowsPerDay: Int = 40,
        val maxBannerShowsPerDay: Int = 60,
        val bannerFeedMaxSuccessfulLoadsPerSession: Int = 24,
    ) {
        /**
         * Writes every field into the shared AdConfig, so the last profile applied wins. Negative
         * values are clamped, e.g. an interval of -5.0 becomes 0.0 and a quota of -3 becomes 0.
         */
        fun applyToAdConfig() {
            AdConfig.showIntervalEnabled = showIntervalEnabled
            AdConfig.dailyShowQuotaEnabled = dailyShowQuotaEnabled
            AdConfig.splashShowMinInterval = splashShowMinInterval.coerceAtLeast(0.0)
            AdConfig.rewardShowMinInterval = rewardShowMinInterval.coerceAtLeast(0.0)
            AdConfig.fullscreenShowMinInterval = fullscreenShowMinInterval.coerceAtLeast(0.0)
            AdConfig.halfscreenShowMinInterval = halfscreenShowMinInterval.coerceAtLeast(0.0)
            AdConfig.bannerShowMinInterval = bannerShowMinInterval.coerceAtLeast(0.0)
            AdConfig.feedShowMinInterval = feedShowMinInterval.coerceAtLeast(0.0)
            AdConfig.maxSplashShowsPerDay = maxSplashShowsPerDay.coerceAtLeast(0)
            AdConfig.maxRewardShowsPerDay = maxRewardShowsPerDay.coerceAtLeast(0)
            AdConfig.maxFullscreenShowsPerDay = maxFullscreenShowsPerDay.coerceAtLeast(0)
            AdConfig.maxHalfscreenShowsPerDay = maxHalfscreenShowsPerDay.coerceAtLeast(0)
            AdConfig.maxFeedShowsPerDay = maxFeedShowsPerDay.coerceAtLeast(0)
            AdConfig.maxBannerShowsPerDay = maxBannerShowsPerDay.coerceAtLeast(0)
            AdConfig.bannerFeedMaxSuccessfulLoadsPerSession =
                bannerFeedMaxSuccessfulLoadsPerSession.coerceAtLeast(0)
        }
    }

    /**
     * Parsed form of the whole asset. Both boolean flags are parsed and kept, but the methods in
     * this object that act on the file read only frequency and debug.
     */
    data class SlotsFile(
        val useDebugAdSlotsInDebugBuild: Boolean,
        val debugBypassFrequencyLimits: Boolean,
        val frequency: FrequencyProfile,
        val debug: AdRemoteConfig,
    )

    /**
     * Any failure returns null after a warning instead of throwing. That covers a missing asset
     * and malformed JSON caught by runCatching. use closes the stream on both paths.
     */
    private fun loadFile(context: Context): SlotsFile? =
        runCatching {
            context.assets.open(FILE_NAME).use { stream ->
                parse(String(stream.readBytes(), StandardCharsets.UTF_8))
            }
        }.onFailure { e ->
            Log.w(TAG, "未加载 $FILE_NAME: ${e.message}")
        }.getOrNull()

    private fun parse(json: String): SlotsFile {
        val root = JSONObject(json)
        val useDebug = root.optBoolean("useDebugAdSlotsInDebugBuild", false)
        // The fallback is true when the key is absent. applyFrequencyFromAssets still forces
        // AdConfig's bypass flag to false whatever this value is.
        val bypassFrequency = root.optBoolean("debugBypassFrequencyLimits", true)
        return SlotsFile(
            useDebugAdSlotsInDebugBuild = useDebug,
            debugBypassFrequencyLimits = bypassFrequency,
            frequency = parseFrequency(root.optJSONObject("frequency")),
            debug = root.optJSONObject("debug")?.let { profileToConfig(it) } ?: profileToConfig(JSONObject()),
        )
    }

    private fun parseFrequency(obj: JSONObject?): FrequencyProfile {
        if (obj == null) return FrequencyProfile()
        // A fully defaulted instance that supplies the per-key fallbacks, so a partial object
        // overrides only the keys it contains. For example, {"bannerShowMinInterval": 10} gives a
        // banner interval of 10.0 and 60.0 for fullscreen.
        val d = FrequencyProfile()
        return FrequencyProfile(
            showIntervalEnabled = obj.optBoolean("showIntervalEnabled", d.showIntervalEnabled),
            dailyShowQuotaEnabled = obj.optBoolean("dailyShowQuotaEnabled", d.dailyShowQuotaEnabled),
            splashShowMinInterval = obj.optDouble("splashShowMinInterval", d.splashShowMinInterval),
            rewardShowMinInterval = obj.optDouble("rewardShowMinInterval", d.rewardShowMinInterval),
            fullscreenShowMinInterval = obj.optDouble(
                "fullscreenShowMinInterval",
                d.fullscreenShowMinInterval,
            ),
            halfscreenShowMinInterval = obj.optDouble(
                "halfscreenShowMinInterval",
                d.halfscreenShowMinInterval,
            ),
            bannerShowMinInterval = obj.optDouble("bannerShowMinInterval", d.bannerShowMinInterval),
            feedShowMinInterval = obj.optDouble("feedShowMinInterval", d.feedShowMinInterval),
            maxSplashShowsPerDay = obj.optInt("maxSplashShowsPerDay", d.maxSplashShowsPerDay),
            maxRewardShowsPerDay = obj.optInt("maxRewardShowsPerDay", d.maxRewardShowsPerDay),
            maxFullscreenShowsPerDay = obj.optInt(
                "maxFullscreenShowsPerDay",
                d.maxFullscreenShowsPerDay,
            ),
            maxHalfscreenShowsPerDay = obj.optInt(
                "maxHalfscreenShowsPerDay",
                d.maxHalfscreenShowsPerDay,
            ),
            maxFeedShowsPerDay = obj.optInt("maxFeedShowsPerDay", d.maxFeedShowsPerDay),
            maxBannerShowsPerDay = obj.optInt("maxBannerShowsPerDay", d.maxBannerShowsPerDay),
            bannerFeedMaxSuccessfulLoadsPerSession = obj.optInt(
                "bannerFeedMaxSuccessfulLoadsPerSession",
                d.bannerFeedMaxSuccessfulLoadsPerSession,
            ),
        )
    }

    /**
     * The JSON key names differ from the field names, e.g. "splashSlotId" fills splashAd. Trimming
     * strips surrounding whitespace, so " 123 " becomes "123".
     */
    private fun profileToConfig(obj: JSONObject): AdRemoteConfig =
        AdRemoteConfig(
            appId = obj.optString("appId", "").trim(),
            splashAd = obj.optString("splashSlotId", "").trim(),
            rewardAd = obj.optString("rewardSlotId", "").trim(),
            fullScreenAd = obj.optString("fullscreenSlotId", "").trim(),
            halfScreenAd = obj.optString("halfscreenSlotId", "").trim(),
            bannerAd = obj.optString("bannerSlotId", "").trim(),
            feedAd = obj.optString("feedSlotId", "").trim(),
        )

    /** 将 ad-slots.json 中的频次配置写入 [AdConfig]，并关闭频次限制绕过。 */
    fun applyFrequencyFromAssets(context: Context) {
        // If the asset cannot be loaded, AdConfig is left untouched, including its bypass flag.
        val file = loadFile(context) ?: return
        file.frequency.applyToAdConfig()
        // This runs after the profile is applied. The limits just written are enforced rather than
        // bypassed.
        AdConfig.debugBypassFrequencyLimits = false
        // Logs values read back from AdConfig, so it shows the clamped values, not the raw JSON.
        Log.i(
            TAG,
            "frequency applied: bypass=${AdConfig.debugBypassFrequencyLimits} " +
                "splashInterval=${AdConfig.splashShowMinInterval}s " +
                "fullscreen=${AdConfig.fullscreenShowMinInterval}s " +
                "banner=${AdConfig.bannerShowMinInterval}s",
        )
    }

    /**
     * 内置广告位：shouldUseDebugSlots 为 true 且 ad-slots.json 可读取时使用其 debug 块，
     * 否则使用 [AdEmbeddedReleaseSlots]。
     */
    fun embeddedConfig(context: Context): AdRemoteConfig {
        if (shouldUseDebugSlots(context)) {
            // Loads the asset afresh here. If it fails, a warning is logged and control falls
            // through to the release slots.
            loadFile(context)?.debug?.let { debug ->
                Log.i(TAG, "Debug 构建，使用 $FILE_NAME 测试位")
                return debug
            }
        }
        // Reached whenever the debug branch does not return early.
        return AdEmbeddedReleaseSlots.toRemoteConfig()
    }

    /** 固定为 false。 */
    fun shouldUseDebugSlots(context: Context): Boolean = false
}
