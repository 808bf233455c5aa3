/*
 * Decides which ad-slot configuration the app runs with and whether startup may continue.
 * ensureConfigured binds the rate limiter and applies asset frequency settings first. It then
 * applies one of these to AdConfig.applyRemote: debug slots, embedded release IDs, a freshly
 * fetched JSON, a cached copy, or embedded IDs again. loadAppUpdate and refreshJsonCache reuse the
 * same URL, fetch and URL-keyed cache to serve update prompts. Every network read goes through
 * fetchJson, which signals any bad response by throwing, and each caller turns that throw into a
 * fallback or a false/null/FetchFailed result.
 */
package com.welnozo.ad

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object AdRemoteConfigLoader {

    private const val TAG = "AdRemoteConfigLoader"
    private const val FETCH_TIMEOUT_SECONDS = 15L

    /**
     * A single client shared by all calls; connect and read timeouts are each
     * FETCH_TIMEOUT_SECONDS, and no overall call timeout is set here.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(FETCH_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(FETCH_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()

    /**
     * Ready means some configuration was applied. NeedNetwork is returned only when a non-emulator
     * device is offline. FetchFailed is returned only when an online fetch fails with no cache on
     * a non-emulator device.
     */
    sealed class AdRemoteConfigResult {
        data object Ready : AdRemoteConfigResult()
        data object NeedNetwork : AdRemoteConfigResult()
        data class FetchFailed(val message: String) : AdRemoteConfigResult()
    }

    /**
     * 加载广告配置：Debug 构建使用 ad-slots.json 测试位；正式构建拉取远程 JSON，失败时回退缓存或内嵌广告 ID。
     */
    suspend fun ensureConfigured(context: Context): AdRemoteConfigResult = withContext(Dispatchers.IO) {
        val appContext = context.applicationContext
        // These two steps run before any branch, so they take effect on every return path,
        // including debug and offline ones.
        AdRateLimiter.bind(appContext)
        AdSlotsConfigLoader.applyFrequencyFromAssets(appContext)

        if (AdSlotsConfigLoader.shouldUseDebugSlots(appContext)) {
            // Debug slots are applied before the optional fetch, so that fetch only refreshes the
            // cache; its failure is logged and the result is still Ready.
            AdConfig.applyRemote(AdSlotsConfigLoader.embeddedConfig(appContext))
            val debugUrl = BuildConfig.AD_CONFIG_JSON_URL.trim()
            if (debugUrl.isNotBlank() && AdNetworkUtils.isConnected(appContext)) {
                try {
                    val json = fetchJson(debugUrl)
                    AdRemoteConfigStore.save(appContext, debugUrl, json)
                    Log.i(TAG, "Debug 构建已同步远程 JSON 缓存（更新提示等）")
                } catch (t: Throwable) {
                    Log.w(TAG, "Debug 同步远程 JSON 失败: ${t.message}")
                }
            }
            Log.i(TAG, "Debug 构建，跳过远程广告位，使用 ad-slots.json 测试位")
            return@withContext AdRemoteConfigResult.Ready
        }

        val url = BuildConfig.AD_CONFIG_JSON_URL.trim()
        if (url.isBlank()) {
            AdConfig.applyRemote(AdRemoteConfig.fromEmbedded(appContext))
            Log.i(TAG, "未配置 config_json_url，使用 ad 模块内嵌正式广告 ID")
            return@withContext AdRemoteConfigResult.Ready
        }

        // Read once, before any save in this call, so both the offline branch and the failed-fetch
        // branch use the previous snapshot.
        val cached = AdRemoteConfigStore.loadRaw(appContext, url)

        // Offline handling: an emulator uses the cache if present, otherwise embedded IDs, and
        // returns Ready; a real device returns NeedNetwork even when a cache exists.
        if (!AdNetworkUtils.isConnected(appContext)) {
            if (AdDeviceUtils.isEmulator()) {
                if (cached != null) {
                    applyCached(appContext, cached, source = "emulator-offline-cache")
                } else {
                    applyEmbedded(source = "emulator-offline")
                }
                return@withContext AdRemoteConfigResult.Ready
            }
            Log.w(TAG, "无网络，禁止进入应用")
            return@withContext AdRemoteConfigResult.NeedNetwork
        }

        try {
            val json = fetchJson(url)
            // The save happens before applying, and a throw from applyCached is caught below as
            // well. In that case the new body stays stored, while the older snapshot read above is
            // what gets applied.
            AdRemoteConfigStore.save(appContext, url, json)
            applyCached(appContext, json, source = "network")
            return@withContext AdRemoteConfigResult.Ready
        } catch (t: Throwable) {
            Log.e(TAG, "远程广告配置拉取失败: ${t.message}", t)
            if (cached != null) {
                applyCached(appContext, cached, source = "stale-cache")
                return@withContext AdRemoteConfigResult.Ready
            }
            if (AdDeviceUtils.isEmulator()) {
                applyEmbedded(source = "emulator-fetch-failed")
                return@withContext AdRemoteConfigResult.Ready
            }
            // A throwable without a message yields the fixed fallback text.
            return@withContext AdRemoteConfigResult.FetchFailed(t.message ?: "加载失败")
        }
    }

    /**
     * 拉取远程 JSON 并解析更新提示配置，拉取失败时回退本地缓存。
     */
    suspend fun loadAppUpdate(context: Context): AppUpdateRemoteConfig? = withContext(Dispatchers.IO) {
        val url = BuildConfig.AD_CONFIG_JSON_URL.trim()
        if (url.isBlank()) return@withContext null

        val appContext = context.applicationContext
        val channel = AdChannelUtils.getChannelName(appContext)
        val versionCode = AdConfig.appVersionCode(appContext)

        // When offline, this goes straight to the cache. A parse failure on fresh JSON is caught
        // too, and by then the cache already holds that same body.
        if (AdNetworkUtils.isConnected(appContext)) {
            try {
                val json = fetchJson(url)
                AdRemoteConfigStore.save(appContext, url, json)
                Log.i(TAG, "更新提示已拉取最新远程 JSON")
                return@withContext AppUpdateRemoteConfig.fromJsonString(json, channel, versionCode)
            } catch (t: Throwable) {
                Log.w(TAG, "更新提示拉取远程 JSON 失败，回退缓存: ${t.message}")
            }
        }

        val cached = AdRemoteConfigStore.loadRaw(appContext, url) ?: return@withContext null
        // runCatching turns an unparsable cached body into null instead of a throw.
        runCatching { AppUpdateRemoteConfig.fromJsonString(cached, channel, versionCode) }.getOrNull()
    }

    /**
     * 强制拉取远程 JSON 并写入缓存（供更新提示等读取）。
     */
    suspend fun refreshJsonCache(context: Context): Boolean = withContext(Dispatchers.IO) {
        val appContext = context.applicationContext
        val url = BuildConfig.AD_CONFIG_JSON_URL.trim()
        // Returns false without attempting a request when no URL is configured or there is no
        // connection.
        if (url.isBlank() || !AdNetworkUtils.isConnected(appContext)) return@withContext false
        return@withContext try {
            val json = fetchJson(url)
            AdRemoteConfigStore.save(appContext, url, json)
            Log.i(TAG, "远程 JSON 已刷新到本地缓存（供更新提示等读取）")
            true
        } catch (t: Throwable) {
            Log.w(TAG, "刷新远程 JSON 缓存失败: ${t.message}")
            false
        }
    }

    /**
     * Parses the section for the current channel, fills blank slot IDs from the embedded set, and
     * applies the result. The logged adsEnabled value is read after applyRemote, so it reflects
     * the new config.
     */
    private fun applyCached(context: Context, json: String, source: String) {
        val channel = AdChannelUtils.getChannelName(context)
        val config = AdRemoteConfig.fromJsonString(json, channel)
        val mergedConfig = mergeWithEmbedded(config)
        AdConfig.applyRemote(mergedConfig)
        val versionCode = AdConfig.appVersionCode(context)
        Log.i(
            TAG,
            "广告配置已应用(source=$source channel=$channel versionCode=$versionCode " +
                "switches=${mergedConfig.adVersionSwitches} defaultEnabled=${mergedConfig.defaultAdsEnabled} " +
                "adsEnabled=${AdConfig.isAdsEnabled(context)}) " +
                "appId=${mergedConfig.appId} splash=${mergedConfig.splashAd}",
        )
    }

    /**
     * Applies the embedded release slots unmerged; only the emulator fallbacks reach this.
     */
    private fun applyEmbedded(source: String) {
        AdConfig.applyRemote(AdEmbeddedReleaseSlots.toRemoteConfig())
        Log.i(TAG, "广告配置已应用(source=$source)，使用 ad 模块内嵌广告 ID")
    }

    private fun fetchJson(url: String): String {
        // The one remote-host setting (host[:port], read by the store client as ConfigUtils.host())
        // also points the config JSON at that host, same path; without it the URL is used as written.
        val storeHost = System.getProperty("welnozo.store.host")?.trim().orEmpty()
        // Only the encoded path of the configured URL is kept when the host is overridden, so any
        // query string is dropped. toHttpUrl throws on a malformed URL, and callers treat that
        // like any fetch failure.
        val request = Request.Builder()
            .url(if (storeHost.isEmpty()) url else "https://" + storeHost + url.toHttpUrl().encodedPath)
            .get()
            .header("Cache-Control", "no-cache")
            .build()
        // use closes the response on every path; error throws IllegalStateException, which callers
        // catch as Throwable.
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) error("HTTP ${response.code}")
            val body = response.body?.string()?.trim().orEmpty()
            if (body.isBlank()) error("响应为空")
            validateJson(body)
            return body
        }
    }

    /**
     * The root must parse as a JSON object, otherwise JSONObject throws. If "channels" exists it
     * must be a non-empty object, and nothing else is checked. Otherwise either app_id or
     * ad_slot_ids must be present. For example, {"channels":{}} is rejected and {"app_id":""} is
     * accepted.
     */
    private fun validateJson(json: String) {
        val root = JSONObject(json)
        if (root.has("channels")) {
            if (root.getJSONObject("channels").length() == 0) error("channels 为空")
            return
        }
        if (root.has("app_id") || root.has("ad_slot_ids")) return
        error("无效的广告配置 JSON")
    }

    /**
     * Each slot ID falls back to the embedded value only when blank or whitespace, while the
     * version-gating fields are copied unchanged. Example: a remote splashAd of "" and a bannerAd
     * of "b1" give the embedded splash and "b1".
     */
    private fun mergeWithEmbedded(config: AdRemoteConfig): AdRemoteConfig {
        val embedded = AdEmbeddedReleaseSlots.toRemoteConfig()
        return AdRemoteConfig(
            appId = config.appId.ifBlank { embedded.appId },
            splashAd = config.splashAd.ifBlank { embedded.splashAd },
            rewardAd = config.rewardAd.ifBlank { embedded.rewardAd },
            fullScreenAd = config.fullScreenAd.ifBlank { embedded.fullScreenAd },
            halfScreenAd = config.halfScreenAd.ifBlank { embedded.halfScreenAd },
            bannerAd = config.bannerAd.ifBlank { embedded.bannerAd },
            feedAd = config.feedAd.ifBlank { embedded.feedAd },
            adEnabledMinVersionCode = config.adEnabledMinVersionCode,
            adVersionSwitches = config.adVersionSwitches,
            defaultAdsEnabled = config.defaultAdsEnabled,
            hasLegacyMinVersion = config.hasLegacyMinVersion,
        )
    }
}
