/*
 * A FrameLayout that requests a full-screen splash ad from the CSJ SDK and shows its view as its
 * only child. loadSplashAd stores the caller's callbacks, checks configuration and the splash rate
 * limit, then startLoading sizes an AdSlot to the screen and sends the request. SDK callbacks are
 * moved onto the main thread by runOnMain before they touch view state. The finished and
 * hasRenderedOrShown flags are shared by every path, so each load reports at most one of failure
 * or close.
 */
package com.welnozo.ad

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 开屏广告控件 (Splash Ad)
 * 支持超时、错误处理
 */
class SplashAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created in startLoading from the Activity found for this view's context.
     */
    private var adNative: TTAdNative? = null
    /**
     * Set on load success and replaced by the ad passed to render success when that is non-null;
     * cleared only by releaseAd.
     */
    private var currentAd: CSJSplashAd? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * True while a request is in flight; every failure path and releaseAd set it back to false so
     * a later load is not rejected.
     */
    private var isAdLoading = false
    private var hasRenderedOrShown = false // 渲染或显示成功后为 true，之后不再触发 onAdFailed
    /**
     * Once true, neither the failure nor the close callback fires again until loadSplashAd resets
     * it.
     */
    private var finished = false

    private var onAdFailed: ((String) -> Unit)? = null
    private var onAdShown: (() -> Unit)? = null
    private var onAdClicked: (() -> Unit)? = null
    private var onAdClosed: ((Int) -> Unit)? = null

    /**
     * Drops failures that arrive after rendering or showing, such as a render failure reported
     * after the view was already attached.
     */
    private fun failOnce(reason: String) {
        if (finished || hasRenderedOrShown) return
        forceFail(reason)
    }

    /**
     * Only finished blocks this path, so it still reports when render success has already set
     * hasRenderedOrShown.
     */
    private fun forceFail(reason: String) {
        if (finished) return
        finished = true
        hasRenderedOrShown = false

        onAdFailed?.invoke(reason)
    }

    private fun bindAdListeners(ad: CSJSplashAd) {
        ad.setDownloadListener(object : com.bytedance.sdk.openadsdk.TTAppDownloadListener {
            override fun onIdle() {}
            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {}
            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {}
            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {}
            override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {}
            override fun onInstalled(fileName: String?, appName: String?) {}
        })

        // Show and click are not guarded by finished; only close is.
        ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) {
                hasRenderedOrShown = true
                // The show is counted toward the rate limit when the SDK reports display, not when
                // the ad loads.
                com.welnozo.ad.AdRateLimiter.recordShow(context, com.welnozo.ad.AdKind.SPLASH)
                onAdShown?.invoke()
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {
                onAdClicked?.invoke()
            }

            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                // 只回调一次，之后都不再回调
                if (finished) return
                finished = true
                onAdClosed?.invoke(closeType)
            }
        })
    }

    private fun releaseAd(destroyMediation: Boolean) {
        // The listener is detached first so late callbacks from the old ad stop reaching this
        // view; runCatching swallows any exception the SDK throws here.
        runCatching { currentAd?.setSplashAdListener(null) }
        if (destroyMediation) {
            runCatching { currentAd?.getMediationManager()?.destroy() }
        }
        currentAd = null
        isAdLoading = false
    }

    private fun runOnMain(block: () -> Unit) {
        // On the main thread the block runs at once; otherwise it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    /** 加载开屏广告
     * @param codeId 本地配置的广告位ID（可选，默认使用 AdConfig.AdSlotIds.SPLASH_AD）
     * @param timeoutMs 开屏广告超时时间 (ms)，默认 10000; <3500ms 会钳制到 3500ms
     * @param onAdFailed 广告加载/渲染失败回调
     * @param onAdShown 广告显示回调
     * @param onAdClicked 广告点击回调
     * @param onAdClosed 广告关闭回调
     */
    fun loadSplashAd(
        codeId: String? = null,
        timeoutMs: Int = 10000,
        onAdFailed: ((String) -> Unit)? = null,
        onAdShown: (() -> Unit)? = null,
        onAdClicked: (() -> Unit)? = null,
        onAdClosed: ((Int) -> Unit)? = null
    ) {
        // Callbacks are replaced on each call, so a second load stops the first caller's callbacks
        // from firing.
        this.onAdFailed = onAdFailed
        this.onAdShown = onAdShown
        this.onAdClicked = onAdClicked
        this.onAdClosed = onAdClosed
        hasRenderedOrShown = false
        finished = false

        // 如果未传入 codeId，使用本地默认配置
        val actualCodeId = codeId ?: AdConfig.AdSlotIds.SPLASH_AD

        // 1. 检查广告配置状态
        if (!AdConfig.isAdsEnabled(context) || actualCodeId.isBlank()) {
            // A blank slot id counts as disabled; the fixed message is used when no disabled
            // reason is given.
            failOnce(AdConfig.adsDisabledReason(context) ?: "未配置广告")
            return
        }
        if (!com.welnozo.ad.AdRateLimiter.canShow(context, com.welnozo.ad.AdKind.SPLASH)) {
            failOnce("开屏频控未通过"); return
        }

        // 2. 释放旧广告对象，防止重复注册监听
        if (currentAd != null) releaseAd(destroyMediation = true)

        // releaseAd also clears isAdLoading, so this check rejects only when no earlier ad was
        // held.
        if (isAdLoading) {
            failOnce("开屏正在加载中")
            return
        }

        // 3. 确保 SDK 已启动
        AdSdkHelper.ensureStarted(context,
            {
                runOnMain {
                    // The request is built and sent on the main thread.
                    startLoading(actualCodeId, timeoutMs)
                }
            },
            { msg ->
                runOnMain {
                    isAdLoading = false
                    failOnce("SDK启动失败: $msg")
                }
            }
        )
    }

    private fun startLoading(codeId: String, timeoutMs: Int) {
        isAdLoading = true

        val activity = AdViewUtils.findActivity(context)
        if (activity == null) {
            isAdLoading = false
            failOnce("开屏需要 Activity Context")
            return
        }

        adNative = TTAdSdk.getAdManager().createAdNative(activity)

        // Pixels go to the image size and dp to the express size: 1080x2400 px at density 3.0
        // becomes 360x800 dp.
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels

        // 全屏尺寸；模板渲染尺寸以 dp 计
        val density = resources.displayMetrics.density
        val adSlot = AdMediationSlotHelper.applyToBuilder(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(width / density, height / density)
        ).build()

        // The timeout is clamped: 2000 becomes 3500, while the default of 10000 is passed through
        // unchanged.
        adNative?.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                runOnMain {
                    isAdLoading = false
                    if (ad == null) {
                        failOnce("广告对象为空")
                        return@runOnMain
                    }
                    // Loading only stores the ad and binds its listeners; the view is attached in
                    // render success.
                    currentAd = ad
                    bindAdListeners(ad)
                }
            }

            override fun onSplashLoadFail(error: CSJAdError?) {
                runOnMain {
                    isAdLoading = false
                    failOnce(error?.msg ?: "加载失败")
                }
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                runOnMain {
                    // Render results that arrive after a failure or close have ended this load are
                    // ignored.
                    if (finished) return@runOnMain
                    hasRenderedOrShown = true
                    if (ad != null) currentAd = ad
                    val splashAd = currentAd
                    if (splashAd == null) {
                        // forceFail is needed because hasRenderedOrShown was just set, so failOnce
                        // would drop this report.
                        forceFail("渲染成功但广告为空")
                        return@runOnMain
                    }
                    val splashView = splashAd.splashView
                    if (splashView != null) {
                        // 从父容器移除，避免 splashView 已有 parent 导致 addView 抛错
                        (splashView.parent as? ViewGroup)?.removeView(splashView)
                        // Clearing first keeps the splash view as the only child.
                        removeAllViews()
                        addView(splashView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                    } else {
                        forceFail("splashView 为空")
                    }
                }
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                runOnMain {
                    // An attached child means an earlier render already succeeded, so this failure
                    // is not reported.
                    if (hasRenderedOrShown || childCount > 0) return@runOnMain
                    isAdLoading = false
                    failOnce(error?.msg ?: "渲染失败")
                }
            }
        }, if (timeoutMs < 3500) 3500 else timeoutMs)  // 超时不低于 3500ms
    }

    /** 清理资源：销毁广告对象并移除子视图。 */
    fun cleanup() {
        // Destroys the ad's mediation manager and detaches the splash view; isAdLoading is reset
        // so a new load can start.
        releaseAd(destroyMediation = true)
        removeAllViews()
    }
}
