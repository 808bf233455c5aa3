/*
 * Builds one channel's ad settings: an app id, a slot id per ad format, a minimum version code,
 * per-version switches and a default enabled flag. Instances come from embedded release slots,
 * from a context-based loader, or from JSON, where a named channel's block is read before the
 * root. Absent strings become empty after trimming, and the minimum version code never drops below
 * one.
 */
package com.welnozo.ad

import android.content.Context
import org.json.JSONObject

data class AdRemoteConfig @JvmOverloads constructor(
    val appId: String,
    val splashAd: String,
    val rewardAd: String,
    val fullScreenAd: String,
    val halfScreenAd: String,
    val bannerAd: String,
    val feedAd: String,
    /**
     * Server / metadata `ad_enabled_min_version_code`; defaults to [DEFAULT_AD_ENABLED_MIN_VERSION_CODE].
     */
    val adEnabledMinVersionCode: Int = DEFAULT_AD_ENABLED_MIN_VERSION_CODE,
    val adVersionSwitches: Map<Int, Boolean> = emptyMap(),
    val defaultAdsEnabled: Boolean = true,
    val hasLegacyMinVersion: Boolean = false
) {
    companion object {
        const val DEFAULT_AD_ENABLED_MIN_VERSION_CODE = 1

        fun fromBuildConfig(): AdRemoteConfig = AdEmbeddedReleaseSlots.toRemoteConfig()

        fun fromEmbedded(context: Context): AdRemoteConfig =
            AdSlotsConfigLoader.embeddedConfig(context)

        fun fromJsonString(json: String, channelName: String): AdRemoteConfig {
            val root = JSONObject(json)
            val channels = root.optJSONObject("channels")
            // With a "channels" block, an unknown channel gets an empty object instead of the root.
            val channel = if (channels != null) {
                channels.optJSONObject(channelName) ?: JSONObject()
            } else {
                root
            }
            // Slot ids come from the channel block first, then the root, so an unknown channel
            // under a channels block still picks up the root's ids.
            val ids = channel.optJSONObject("ad_slot_ids") ?: root.optJSONObject("ad_slot_ids") ?: JSONObject()
            // This flag records only whether the key is present, so an explicit 1 and an absent
            // key give the same minimum but different flags.
            val hasLegacyMinVersion = channel.has("ad_enabled_min_version_code")
            val min = when {
                // Any value below one, such as 0 or -5, becomes 1 through coerceAtLeast when the
                // object is built.
                channel.has("ad_enabled_min_version_code") -> channel.optInt("ad_enabled_min_version_code", 1)
                else -> 1
            }
            // This flag is read only from the root, never from a channel block, and is true when
            // absent.
            val defaultAdsEnabled = if (root.has("default_ads_enabled")) {
                root.optBoolean("default_ads_enabled", true)
            } else {
                true
            }
            val switches = parseVersionSwitches(channel.optJSONObject("ad_version_switches"))
            return AdRemoteConfig(
                appId = channel.optString("app_id", "").trim(),
                splashAd = ids.optString("splash_ad", "").trim(),
                rewardAd = ids.optString("reward_video_ad", "").trim(),
                fullScreenAd = ids.optString("full_screen_video_ad", "").trim(),
                halfScreenAd = ids.optString("half_screen_video_ad", "").trim(),
                bannerAd = ids.optString("banner_ad", "").trim(),
                feedAd = ids.optString("native_ad", "").trim(),
                adEnabledMinVersionCode = min.coerceAtLeast(1),
                adVersionSwitches = switches,
                defaultAdsEnabled = defaultAdsEnabled,
                hasLegacyMinVersion = hasLegacyMinVersion
            )
        }

        /**
         * Keys that aren't integers are skipped, so {"120": false, "beta": true} yields
         * {120=false}, and values that can't be read as booleans become true.
         */
        private fun parseVersionSwitches(obj: JSONObject?): Map<Int, Boolean> {
            if (obj == null) return emptyMap()
            val out = mutableMapOf<Int, Boolean>()
            val it = obj.keys()
            while (it.hasNext()) {
                val k = it.next()
                val code = k.toIntOrNull() ?: continue
                out[code] = obj.optBoolean(k, true)
            }
            return out
        }

    }
}
