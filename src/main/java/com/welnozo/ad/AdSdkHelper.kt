/*
 * Brings up the ad SDK in mediation mode and tells callers when it can serve ads. ensureStarted
 * checks AdConfig, runs initSdk once under a lock, then either calls TTAdSdk.start or, if start
 * already succeeded, polls TTAdSdk.isSdkReady on the main looper until it reports ready or the
 * retries run out. Callers arriving while a start is underway are queued in pendingReady and
 * pendingFailed, and only the first of them drives the attempt; dispatchReady or dispatchFailed
 * then drains both queues and runs one side's callbacks on the main thread. The volatile flags
 * sdkInited, sdkStarted and starting decide which branch each call takes.
 */
package com.welnozo.ad

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.Keep
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig

/**
 * 穿山甲聚合广告 SDK 统一初始化（mediation-sdk 7.4.2.1，useMediation=true）。
 */
@Keep
object AdSdkHelper {
    private val TAG = "AdSdkHelper"

    /**
     * Polling gives up at the check numbered 20; checks 0 through 20 spaced 500 ms apart wait
     * about 10 seconds after the first check.
     */
    private const val READY_MAX_RETRIES = 20
    private const val READY_RETRY_INTERVAL_MS = 500L

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set only after TTAdSdk.init returns true, so a failed init leaves it false and the next call
     * tries init again.
     */
    @Volatile
    private var sdkInited = false

    /**
     * True once start succeeded and isSdkReady was seen true; a start failure, or a timeout that
     * still finds the SDK not ready, resets it to false.
     */
    @Volatile
    private var sdkStarted = false

    /**
     * The caller that flips this to true runs the start attempt, later callers only enqueue; every
     * completion path sets it back to false.
     */
    @Volatile
    private var starting = false

    /**
     * Guards the init double check and both pending lists.
     */
    private val lock = Any()

    /**
     * Filled side by side and always cleared together, so a queued caller hears either success or
     * failure from one attempt, not both.
     */
    private val pendingReady = mutableListOf<(() -> Unit)>()
    private val pendingFailed = mutableListOf<((String) -> Unit)>()

    private fun adModeLabel(): String = "GroMore 聚合广告位"

    /**
     * 仅初始化一次 SDK；广告未启用或 init 失败时返回 false。
     */
    private fun initSdk(context: Context): Boolean {
        // Binding happens before the enabled check, so it runs even when ads are off.
        AdRateLimiter.bind(context)
        if (!AdConfig.isAdsEnabled(context)) {
            android.util.Log.w(
                TAG,
                "广告未启用，跳过 SDK 初始化: ${AdConfig.adsDisabledReason(context)}"
            )
            return false
        }
        // Double-checked: the unlocked read skips the lock after a successful init, and the read
        // inside the lock stops a thread that waited on the lock from calling TTAdSdk.init a
        // second time.
        if (sdkInited) return true
        synchronized(lock) {
            if (sdkInited) return true

            val appContext = context.applicationContext
            logConfigChecklist(appContext)

            // Personalization data and the privacy controller both come from the same
            // PersonalizationHelper flag, the controller receiving its negation.
            val config = TTAdConfig.Builder()
                .appId(AdConfig.APP_ID)
                .appName(AdConfig.APP_NAME)
                .useMediation(true)
                .data(AdPersonalizationData.buildJson(PersonalizationHelper.personalizationEnabled))
                .customController(AdPrivacyController(!PersonalizationHelper.personalizationEnabled))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(AdConfig.ENABLE_SDK_DEBUG_LOG)
                .supportMultiProcess(false)
                .directDownloadNetworkType(4, 2, 3, 5, 6)
            val mediationBuilder = MediationConfig.Builder()
                .setOpensdkVer("7.4.2.1")
                .setLocalExtra(
                    mapOf("is_debug" to AdConfig.ENABLE_SDK_DEBUG_LOG)
                )
            // A local config is attached only when the loader returns non-null; otherwise the
            // mediation config is built without one.
            GroMoreLocalConfigLoader.load(appContext)?.let { localConfig ->
                mediationBuilder.setCustomLocalConfig(localConfig)
                android.util.Log.i(TAG, "setCustomLocalConfig 已设置")
            }
            val mediationConfig = mediationBuilder.build()
            // Must be attached before config.build(), because init receives the built result.
            config.setMediationConfig(mediationConfig)

            val ok = TTAdSdk.init(appContext, config.build())
            // Returns without setting sdkInited, so later calls retry init.
            if (!ok) {
                android.util.Log.e(TAG, "TTAdSdk.init() 失败，将允许后续重试")
                return false
            }
            sdkInited = true
            android.util.Log.i(
                TAG,
                "TTAdSdk.init()=$ok, useMediation=true, mode=${adModeLabel()}"
            )
            return true
        }
    }

    private fun logConfigChecklist(context: Context) {
        // Referencing the class literal only probes whether MediationConfig loads; any throwable
        // is reported as missing instead of crashing.
        val mediationConfigOk = runCatching {
            MediationConfig::class.java
            true
        }.getOrDefault(false)

        android.util.Log.i(TAG, "========== GroMore 聚合排查清单 ==========")
        android.util.Log.i(TAG, "[1] useMediation=true (须在 init 前设置且仅一次)")
        android.util.Log.i(TAG, "[2] 聚合库 MediationConfig=" + (if (mediationConfigOk) "已包含" else "缺失"))
        android.util.Log.i(TAG, "[3] AppID=${AdConfig.APP_ID} valid=${AdConfig.isValidAppId(AdConfig.APP_ID)} (须5开头7位数字)")
        android.util.Log.i(TAG, "[4] 包名=${context.packageName}")
        android.util.Log.i(TAG, "[5] 开屏位=${AdConfig.AdSlotIds.SPLASH_AD} feed=${AdConfig.AdSlotIds.FEED_AD}")
        android.util.Log.i(TAG, "[6] 隐私 limitPersonalAds=false programmaticRecommend=true")
        android.util.Log.i(TAG, "[7] debugLog=${AdConfig.ENABLE_SDK_DEBUG_LOG} (Logcat 过滤: Tme / TTAdSdk)")
        android.util.Log.i(TAG, "==========================================")

        // These checks only log errors and never stop initialization.
        if (!AdConfig.isValidAppId(AdConfig.APP_ID)) {
            android.util.Log.e(TAG, "App ID 格式异常，请核对 channels.yaml")
        }
        if (!AdConfig.isGroMoreAdSlotId(AdConfig.AdSlotIds.SPLASH_AD)) {
            android.util.Log.e(TAG, "聚合模式下开屏位 ID 应以 1 开头（GroMore 广告位）")
        }
    }

    private fun logState(stage: String) {
        // runCatching turns any exception from the SDK query into not ready.
        val ready = runCatching { TTAdSdk.isSdkReady() }.getOrDefault(false)
        android.util.Log.i(
            TAG,
            "$stage: isSdkReady=$ready, useMediation=true"
        )
    }

    /**
     * Each attempt reschedules itself on the main handler, so every check after the first runs on
     * the main thread, whatever thread made the first call.
     */
    private fun waitUntilReady(
        attempt: Int,
        onReady: () -> Unit,
        onTimeout: () -> Unit
    ) {
        val ready = runCatching { TTAdSdk.isSdkReady() }.getOrDefault(false)
        android.util.Log.i(TAG, "就绪检查 #$attempt isSdkReady=$ready")
        if (ready) {
            onReady()
            return
        }
        if (attempt >= READY_MAX_RETRIES) {
            android.util.Log.e(
                TAG,
                "就绪超时 isSdkReady=$ready useMediation=true"
            )
            onTimeout()
            return
        }
        mainHandler.postDelayed(
            { waitUntilReady(attempt + 1, onReady, onTimeout) },
            READY_RETRY_INTERVAL_MS
        )
    }

    /**
     * 流程：init → start(Callback) → 轮询 isSdkReady 后回调 onReady。
     */
    fun ensureStarted(
        context: Context,
        onReady: () -> Unit,
        onError: (String) -> Unit = {}
    ) {
        // Checked here as well so a disabled state reports its own reason rather than the init
        // failure message.
        if (!AdConfig.isAdsEnabled(context)) {
            onError(AdConfig.adsDisabledReason(context) ?: "广告未启用")
            return
        }
        if (!initSdk(context)) {
            onError("未配置广告 App ID")
            return
        }
        // Fast path: a started and ready SDK bypasses the queue and posts onReady straight to the
        // main thread.
        if (sdkStarted && isSdkReady(context)) {
            mainHandler.post(onReady)
            return
        }

        // Enqueueing and testing starting under one lock means a caller arriving mid-start joins
        // the queue and is served by whichever dispatch ends that attempt.
        synchronized(lock) {
            pendingReady.add(onReady)
            pendingFailed.add(onError)
            if (starting) return
            starting = true
        }

        // Start already succeeded but the SDK no longer reports ready, so start is skipped and
        // only polling repeats.
        if (sdkStarted) {
            waitUntilReady(
                attempt = 0,
                onReady = {
                    starting = false
                    dispatchReady()
                },
                onTimeout = {
                    starting = false
                    val ready = runCatching { TTAdSdk.isSdkReady() }.getOrDefault(false)
                    sdkStarted = ready
                    if (sdkStarted) dispatchReady()
                    else dispatchFailed("穿山甲 SDK 未就绪，请检查 App ID 与网络")
                }
            )
            return
        }

        android.util.Log.i(TAG, "TTAdSdk.start() … useMediation=true")
        // Success here only means start completed; readiness is still polled before callers hear
        // anything, and on timeout a last isSdkReady read decides between dispatching success and
        // failing the queue with a fixed message.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                logState("start 回调")
                waitUntilReady(
                    attempt = 0,
                    onReady = {
                        sdkStarted = true
                        starting = false
                        logState("允许请求广告")
                        dispatchReady()
                    },
                    onTimeout = {
                        starting = false
                        val ready = runCatching { TTAdSdk.isSdkReady() }.getOrDefault(false)
                        sdkStarted = ready
                        if (sdkStarted) dispatchReady()
                        else dispatchFailed("穿山甲 SDK 未就绪，请检查 App ID 与网络")
                    }
                )
            }

            override fun fail(code: Int, msg: String?) {
                starting = false
                sdkStarted = false
                // A null msg falls back to text built from the error code.
                val message = msg ?: "错误码 $code"
                android.util.Log.e(TAG, "TTAdSdk.start fail: $message")
                dispatchFailed(message)
            }
        })
    }

    /**
     * The batch is copied and cleared under the lock and run later on the main thread, so a
     * callback that calls ensureStarted again enqueues into fresh lists instead of the batch being
     * run.
     */
    private fun dispatchReady() {
        val ready: List<() -> Unit>
        synchronized(lock) {
            ready = pendingReady.toList()
            pendingReady.clear()
            pendingFailed.clear()
        }
        mainHandler.post {
            ready.forEach { it.invoke() }
        }
    }

    /**
     * Mirror of dispatchReady: failure callbacks run, and the success callbacks of the same batch
     * are dropped.
     */
    private fun dispatchFailed(message: String) {
        val failed: List<(String) -> Unit>
        synchronized(lock) {
            failed = pendingFailed.toList()
            pendingReady.clear()
            pendingFailed.clear()
        }
        mainHandler.post {
            failed.forEach { it.invoke(message) }
        }
    }

    /**
     * The last two lines can differ: the raw SDK flag may be true while this helper has not
     * recorded a start or ads are disabled.
     */
    fun getAdIdsDisplay(context: android.content.Context): String {
        return buildString {
            appendLine("【${adModeLabel()}】")
            appendLine("包名：${context.packageName}")
            appendLine("App ID：${AdConfig.APP_ID}")
            appendLine("开屏：${AdConfig.AdSlotIds.SPLASH_AD}")
            appendLine("信息流：${AdConfig.AdSlotIds.FEED_AD}")
            appendLine("Banner：${AdConfig.AdSlotIds.BANNER_AD}")
            appendLine("插全屏：${AdConfig.AdSlotIds.FULL_SCREEN_AD}")
            appendLine("半屏：${AdConfig.AdSlotIds.HALF_SCREEN_AD}")
            appendLine("SDK：mediation-sdk 7.4.2.1")
            appendLine("useMediation：true")
            appendLine("versionCode：${AdConfig.appVersionCode(context)}")
            appendLine("adMinVersion：${AdConfig.adEnabledMinVersionCode}")
            appendLine("adsEnabled：${AdConfig.isAdsEnabled(context)}")
            appendLine("adsDisabledReason：${AdConfig.adsDisabledReason(context) ?: "-"}")
            appendLine("isSdkReady：${runCatching { TTAdSdk.isSdkReady() }.getOrDefault(false)}")
            appendLine("可请求：${isSdkReady(context)}")
        }
    }

    /**
     * Requires all three conditions, ads enabled, a start recorded by this helper and the SDK's
     * own flag, with an SDK exception counted as false.
     */
    fun isSdkReady(context: android.content.Context): Boolean =
        AdConfig.isAdsEnabled(context) &&
            sdkStarted &&
            runCatching { TTAdSdk.isSdkReady() }.getOrDefault(false)
}
