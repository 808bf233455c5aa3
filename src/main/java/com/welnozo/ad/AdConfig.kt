/*
 * Holds the central ad settings. Slot IDs and the App ID come from the AdRemoteConfig stored by
 * applyRemote, falling back field by field to the embedded release config. isAdsEnabled requires a
 * non-blank App ID, and also a loaded remote config whenever a config URL is set; after that,
 * resolveAdsEnabled checks per-versionCode switches. Per-kind minimum intervals and daily caps are
 * mutable volatile fields read through showMinInterval and maxDailyShows, and the effective*
 * getters relax limits only when DEBUG_MODE is true.
 */
package com.welnozo.ad

import android.content.Context
import android.os.Build
import java.util.regex.Pattern

/**
 * 广告 SDK 全局配置（默认穿山甲聚合，见 [USE_MEDIATION]）。
 *
 * [isAdsEnabled] 按版本与远程 JSON（[getConfigJsonUrl]）开关决定是否真正调用 SDK。
 */
object AdConfig {
    /** 开屏广告拉取超时（毫秒）。 */
    const val SPLASH_AD_TIMEOUT = 10_000
    const val SDK_VERSION = "7.4.2.1"
    const val USE_MEDIATION: Boolean = true

    const val ALLOW_SHOW_NOTIFY: Boolean = true

    /** 是否开启 SDK 调试日志。 */
    val ENABLE_SDK_DEBUG_LOG: Boolean = false

    const val SUPPORT_MULTI_PROCESS: Boolean = false

    val APP_NAME: String = "拼豆艺术".trim()

    val DEBUG_MODE: Boolean = false

    /**
     * These flags and the fields below are volatile so that writes from one thread are seen by
     * readers on others without locking.
     */
    @Volatile
    var showIntervalEnabled: Boolean = !DEBUG_MODE

    @Volatile
    var debugBypassFrequencyLimits: Boolean = !DEBUG_MODE

    /**
     * Stays null until applyRemote runs; while it is null, only embedded IDs are used.
     */
    @Volatile
    private var remote: AdRemoteConfig? = null

    /**
     * Built once, when the object is first initialized.
     */
    private val embeddedRelease: AdRemoteConfig = AdEmbeddedReleaseSlots.toRemoteConfig()

    internal fun applyRemote(config: AdRemoteConfig) {
        remote = config
    }

    /**
     * A blank URL means no remote config is expected, so a missing remote config does not disable
     * ads on its own.
     */
    fun getConfigJsonUrl(): String = BuildConfig.AD_CONFIG_JSON_URL.trim()

    /**
     * **DEBUG**：绕过分钟 / 日总量两层间隔（与投放相同 [showIntervalEnabled] 语义亦可）。
     */
    val effectiveShowIntervalEnabled: Boolean
        get() = if (DEBUG_MODE) showIntervalEnabled && !debugBypassFrequencyLimits else showIntervalEnabled

    /**
     * With DEBUG_MODE false as declared, this just returns dailyShowQuotaEnabled.
     */
    val effectiveDailyShowQuotaEnabled: Boolean
        get() = if (DEBUG_MODE) dailyShowQuotaEnabled && !debugBypassFrequencyLimits else dailyShowQuotaEnabled

    /**
     * DEBUG 下去掉 Feed 成功量上限；Release 与 [bannerFeedMaxSuccessfulLoadsPerSession] 一致。
     */
    val effectiveBannerFeedMaxSuccessfulLoadsPerSession: Int
        get() = if (DEBUG_MODE) Int.MAX_VALUE else bannerFeedMaxSuccessfulLoadsPerSession

    /**
     * Example: if the URL is set and the remote config is not yet applied, this returns false even
     * though an embedded App ID exists.
     */
    fun isAdsEnabled(context: Context): Boolean {
        if (!isAdConfigured()) return false
        if (remote == null && getConfigJsonUrl().isNotBlank()) {
            return false
        }
        return resolveAdsEnabled(appVersionCode(context))
    }

    /** 广告未开启的原因；已开启时返回 null。 */
    fun adsDisabledReason(context: Context): String? {
        if (!isAdConfigured()) return "未配置 App ID"
        // Because isAdsEnabled already ran every check, the branches below run only when ads are
        // off and only explain why.
        if (isAdsEnabled(context)) return null
        if (remote == null && getConfigJsonUrl().isNotBlank()) {
            return "远程配置未加载，默认关闭广告"
        }
        val version = appVersionCode(context)
        val r = remote
        // A matching key here must hold false, since a true value would have returned null above.
        if (r != null && r.adVersionSwitches.containsKey(version)) {
            return "审核模式(versionCode=$version 已关闭广告)"
        }
        if (r != null &&
            r.adVersionSwitches.isNotEmpty()
        ) {
            return "审核模式(versionCode=$version 使用默认开关=${r.defaultAdsEnabled})"
        }
        // Reached when there is no remote config or its switch map is empty; with no remote
        // config, minVc is 1.
        val minVc = adEnabledMinVersionCode
        if (version < minVc) {
            return "审核模式(versionCode=$version < min=$minVc)"
        }
        return "广告已关闭"
    }

    /**
     * True only if ads are enabled and the resolved reward slot is non-blank.
     */
    fun isRewardAdConfigured(context: Context): Boolean =
        isAdsEnabled(context) && AdSlotIds.REWARD_AD.isNotBlank()

    /**
     * `adVersionSwitches` 有该 versionCode 键 → 仅该键；无键且表非空 → defaultAdsEnabled；
     * 空表时若有旧 `adEnabledMinVersionCode` 门槛则按门槛，否则 defaultAdsEnabled。
     */
    private fun resolveAdsEnabled(appVersionCode: Int): Boolean {
        // Example: switches {12:false} gives false for version 12 and defaultAdsEnabled for
        // version 13; with an empty map, a legacy minimum of 10 and version 9, it gives false.
        val r = remote ?: return false
        r.adVersionSwitches[appVersionCode]?.let { return it }
        if (r.adVersionSwitches.isNotEmpty()) {
            return r.defaultAdsEnabled
        }
        if (r.hasLegacyMinVersion) {
            return appVersionCode >= r.adEnabledMinVersionCode
        }
        return r.defaultAdsEnabled
    }

    /**
     * Recomputed on every read; a blank remote appId falls back to the embedded one.
     */
    val APP_ID: String
        get() = (remote?.appId?.takeIf { it.isNotBlank() } ?: embeddedRelease.appId).trim()

    fun isAdConfigured(): Boolean = APP_ID.isNotBlank()

    val adEnabledMinVersionCode: Int
        get() = remote?.adEnabledMinVersionCode ?: 1

    /**
     * Matches only seven characters, a 5 followed by six digits; the pattern is compiled on every
     * call.
     */
    fun isValidAppId(id: String): Boolean {
        return Pattern.compile("^5\\d{6}$").matcher(id).matches()
    }

    /** GroMore 代码位：以 1 开头的全数字串。 */
    fun isGroMoreAdSlotId(id: String): Boolean =
        id.isNotBlank() && id.startsWith("1") && id.all { it.isDigit() }

    /**
     * The long version code is narrowed with toInt, and any exception yields 0.
     */
    fun appVersionCode(context: Context): Int = runCatching {
        val pi = context.packageManager.getPackageInfo(context.packageName, 0)
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pi.longVersionCode.toInt()
        } else {
            pi.versionCode
        }
    }.getOrDefault(0)

    /** 远程代码位非空时优先，否则用内置代码位。 */
    private fun slotOrEmbedded(remoteSlot: String?, embeddedSlot: String): String {
        // A blank remote slot counts as missing, so "  " falls back to the embedded slot.
        val fromRemote = remoteSlot?.takeIf { it.isNotBlank() }
        return (fromRemote ?: embeddedSlot).trim()
    }

    /**
     * Each getter is evaluated on every access, so a later applyRemote takes effect at once.
     */
    object AdSlotIds {
        val SPLASH_AD: String
            get() = slotOrEmbedded(remote?.splashAd, embeddedRelease.splashAd)
        val FEED_AD: String
            get() = slotOrEmbedded(remote?.feedAd, embeddedRelease.feedAd)
        val HALF_SCREEN_AD: String
            get() = slotOrEmbedded(remote?.halfScreenAd, embeddedRelease.halfScreenAd)
        val FULL_SCREEN_AD: String
            get() = slotOrEmbedded(remote?.fullScreenAd, embeddedRelease.fullScreenAd)
        val BANNER_AD: String
            get() = slotOrEmbedded(remote?.bannerAd, embeddedRelease.bannerAd)
        val REWARD_AD: String
            get() = slotOrEmbedded(remote?.rewardAd, embeddedRelease.rewardAd)
    }

    @Volatile
    var splashShowMinInterval: Double = 600.0
    @Volatile
    var rewardShowMinInterval: Double = 0.0
    @Volatile
    var fullscreenShowMinInterval: Double = 60.0
    @Volatile
    var halfscreenShowMinInterval: Double = 60.0
    @Volatile
    var bannerShowMinInterval: Double = 30.0
    @Volatile
    var feedShowMinInterval: Double = 30.0
    /**
     * Read through effectiveBannerFeedMaxSuccessfulLoadsPerSession, which returns Int.MAX_VALUE in
     * DEBUG_MODE.
     */
    @Volatile
    var bannerFeedMaxSuccessfulLoadsPerSession: Int = 24
    @Volatile
    var dailyShowQuotaEnabled: Boolean = true
    @Volatile
    var maxRewardShowsPerDay: Int = 0
    @Volatile
    var maxSplashShowsPerDay: Int = 8
    @Volatile
    var maxFullscreenShowsPerDay: Int = 12
    @Volatile
    var maxHalfscreenShowsPerDay: Int = 15
    @Volatile
    var maxFeedShowsPerDay: Int = 40
    @Volatile
    var maxBannerShowsPerDay: Int = 60

    /**
     * This when has no else branch, so any new AdKind value needs a branch both here and in
     * showMinInterval.
     */
    fun maxDailyShows(kind: AdKind): Int = when (kind) {
        AdKind.SPLASH -> maxSplashShowsPerDay
        AdKind.REWARD -> maxRewardShowsPerDay
        AdKind.FULLSCREEN -> maxFullscreenShowsPerDay
        AdKind.HALFSCREEN -> maxHalfscreenShowsPerDay
        AdKind.BANNER -> maxBannerShowsPerDay
        AdKind.FEED -> maxFeedShowsPerDay
    }

    fun showMinInterval(kind: AdKind): Double = when (kind) {
        AdKind.SPLASH -> splashShowMinInterval
        AdKind.REWARD -> rewardShowMinInterval
        AdKind.FULLSCREEN -> fullscreenShowMinInterval
        AdKind.HALFSCREEN -> halfscreenShowMinInterval
        AdKind.BANNER -> bannerShowMinInterval
        AdKind.FEED -> feedShowMinInterval
    }
}
