package com.welnozo.ad

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager

/**
 * Banner / 信息流广告视图（封装 GroMore 加载与展示）
 *
 * - 加载流程：[loadAd] → `AdSdkRunner.runWithSlot` → `loadBannerExpressAd`（Banner）或
 *   `loadFeedAd`（信息流）→ 展示到本 FrameLayout
 * - 成功、失败、退让或放弃时回调一次 [setOnCompleteListener] 设置的监听器
 * - 失败：先回调 [setOnFailedListener] 设置的监听器，再回调完成
 */
class ExpressAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdTouchRecoveryFrameLayout(context, attrs, defStyleAttr) {

    /**
     * 广告类型枚举
     */
    enum class AdType {
        /** Banner 广告：未指定高度时按宽度 100:640 计算 */
        BANNER,
        /** 信息流广告：按宽度请求，高度由广告渲染决定 */
        FEED
    }

    /**
     * Set only by the banner load callback once an ad arrives; cleanup and
     * resetLoadedAdAfterShowFailure destroy it and set it back to null.
     */
    private var bannerAd: TTNativeExpressAd? = null
    /**
     * Set only by the feed load callback once an ad arrives; it is released the same way as
     * bannerAd.
     */
    private var feedAd: TTFeedAd? = null
    /**
     * True from the start of loadBanner or loadFeed until a callback of the current generation, or
     * cleanup, clears it. cleanup reads it to decide whether a held registration ends as canceled
     * or as a finished attempt.
     */
    private var isAdLoading = false
    /**
     * Becomes true as soon as the SDK returns an ad, before the ad is attached. A later show
     * failure or cleanup resets it.
     */
    private var isAdLoaded = false
    /**
     * Created on the first load and then reused by every later banner or feed request; cleanup
     * leaves it in place.
     */
    private var adNative: TTAdNative? = null

    /** 本实例是否已在 [AdRateLimiter] 登记一次嵌入式加载 */
    private var beganEmbeddedLoad = false

    /** [scheduleReload] 排定的重试任务，[cleanup] 时用 removeCallbacks 取消 */
    private var pendingReloadRunnable: Runnable? = null

    /** [whenWidthReady] 等待布局时登记的监听及登记时的 ViewTreeObserver，[cleanup] 时移除 */
    private var pendingLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * The observer is stored because the one this view returns can change between registering and
     * removing. removePendingLayoutListener removes the listener from both the stored and the
     * current observer.
     */
    private var pendingLayoutObserver: ViewTreeObserver? = null

    /** 每次 [cleanup] 递增；加载回调据此识别已被清理的请求 */
    private var loadGeneration = 0

    /** 退让期间禁止再 [loadAd]；到期重试或 [cleanup] 后清零 */
    private var suspendAutoLoadUntilMs: Long = 0L

    /** 本进程内因 [AdEmbeddedLoadAdmission.Abandon] 永远不再自动加载 */
    private var autoLoadAbandoned = false

    /** 一轮加载的一次性完成回调（由 [loadAd] / [setOnCompleteListener] 重建） */
    private var completeOnce: AdOnceCallback? = null

    /**
     * 当前 View 的广告类型
     *
     * 修改时若正在加载或已加载，会先 [cleanup]。
     */
    var adType: AdType = AdType.BANNER
        set(value) {
            // cleanup runs while the field still holds the old type, so a held registration is
            // released under the old AdKind before the new type takes effect.
            if (isAdLoading || isAdLoaded) {
                cleanup()
            }
            field = value
        }

    /**
     * 配置层 `ad_autoLoad`
     *
     * `true`（默认）：可见时在 `onAttachedToWindow` / [setSdkVisible] 中自动 `loadAd`；
     * `false`：不自动加载，等待调用方显式 `loadAd(codeId)`。
     */
    private var autoLoadOnAttach: Boolean = true

    /** 加载完成回调：每轮加载在成功展示、失败、退让或放弃时最多触发一次 */
    private var onCompleteListener: (() -> Unit)? = null

    /** 加载或展示失败回调（code/msg）；之后仍会回调完成监听器 */
    private var onFailedListener: ((Int, String?) -> Unit)? = null

    /**
     * 从窗口移除时是否保留广告内容
     *
     * - `false`（默认）：`onDetachedFromWindow` 调用 `cleanup(false)`，移除子 View 并 `destroy()` 广告
     * - `true`：不清理
     */
    private var retainContentOnDetach: Boolean = false

    /** Set by the list that hosts the view (HomeWaterfallFeed, and its dispose turns it off before cleanup). */
    fun setRetainContentOnDetach(retain: Boolean) {
        // With true, onDetachedFromWindow leaves the ad, any pending retry and any layout listener
        // in place, so the host has to call cleanup itself.
        retainContentOnDetach = retain
    }

    /**
     * 解析 XML 属性：
     * - ad_type    (int): 0=banner / 1=feed
     * - ad_autoLoad (bool): 是否在挂载窗口时自动加载，默认 true
     */
    init {
        // Only views inflated from XML have attrs. The AdType constructor passes null, so it skips
        // this block and autoLoadOnAttach stays true.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ExpressAdView)
            // ad_autoLoad
            autoLoadOnAttach = typedArray.getBoolean(R.styleable.ExpressAdView_ad_autoLoad, true)

            // ad_type
            adType = when (typedArray.getInt(R.styleable.ExpressAdView_ad_type, 0)) {
                // Any other value, including the default 0 used when the attribute is missing,
                // selects BANNER.
                1 -> AdType.FEED
                else -> AdType.BANNER
            }
            typedArray.recycle()
        }
    }

    /**
     * The primary constructor and init run first, so this assignment goes through the adType
     * setter; nothing is loading yet, so no cleanup happens.
     */
    constructor(context: Context, adType: AdType) : this(context, null, 0) {
        this.adType = adType
    }

    fun setOnCompleteListener(listener: () -> Unit) {
        onCompleteListener = listener
        // Replacing the once-callback during a round means a completion already fired for the old
        // callback does not count, and the new listener can still fire once for the current round.
        completeOnce = AdOnceCallback(listener)
    }

    fun setOnFailedListener(listener: (Int, String?) -> Unit) {
        onFailedListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 仅可见时自动加载
        if (visibility != VISIBLE) return
        if (!autoLoadOnAttach) return
        // Stops a second attach, for example after a move in a list, from requesting again while
        // an ad exists or a request is in flight.
        if (!isAdLoaded && !isAdLoading) {
            loadAd()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without retention, detaching cancels the retry and the layout wait, releases the
        // registration and the ad, and drops the once-callback. notifyComplete rebuilds it from
        // onCompleteListener if something asks for it later.
        if (!retainContentOnDetach) {
            cleanup()
            completeOnce = null
        }
    }

    /**
     * 取当前一次性完成回调；为空时按 [onCompleteListener] 补建，无监听器时返回 no-op
     */
    private fun notifyComplete(): AdOnceCallback = completeOnce
        ?: onCompleteListener?.let { AdOnceCallback(it) }?.also { completeOnce = it }
        ?: AdOnceCallback(null)

    /**
     * 释放本实例占用的 [AdRateLimiter] 嵌入式加载登记（加载结束、失败或取消时调用）
     */
    private fun releaseEmbeddedLoad(kind: AdKind, canceledBeforeAttempt: Boolean, shownSuccessfully: Boolean = false) {
        // This flag makes the release happen only once. Whichever of an SDK callback, the runner's
        // cancel path or cleanup arrives first performs it, and later calls return here.
        if (!beganEmbeddedLoad) return
        beganEmbeddedLoad = false
        // Canceled is used when no request reached the SDK; endLoad is used otherwise, with
        // shownSuccessfully set only when an ad came back.
        if (canceledBeforeAttempt) {
            AdRateLimiter.cancelLoad(context, kind)
        } else {
            AdRateLimiter.endLoad(context, kind, shownSuccessfully)
        }
    }

    /**
     * 展示失败时：清 view、destroy 广告、[fail]
     */
    private fun resetLoadedAdAfterShowFailure(code: Int, msg: String?) {
        // The registration was already ended as successful when the ad arrived, so only the view
        // and ad state are reset here before fail reports the error and completes the round.
        isAdLoaded = false
        removeAllViews()
        runCatching { bannerAd?.destroy() }
        runCatching { feedAd?.destroy() }
        bannerAd = null
        feedAd = null
        fail(code, msg)
    }

    /**
     * 加载广告
     *
     * @param codeId 广告位 ID；为 null 时按 [adType] 取配置 [AdConfig.AdSlotIds.BANNER_AD] / [AdConfig.AdSlotIds.FEED_AD]
     * @param width 请求宽度（dp）；为 null 或 ≤0 时取 [resolveWidthDp]，仍为 0 则等待布局
     * @param height 请求高度（dp，Banner 专用）；为 null 时按比例计算
     *
     * 本方法不判断可见性。
     */
    fun loadAd(codeId: String? = null, width: Float? = null, height: Float? = null) {
        // The order of the guards matters: an abandoned view and an active Wait backoff reject the
        // call first; then an in-flight request or a held registration rejects it.
        if (autoLoadAbandoned) return
        if (System.currentTimeMillis() < suspendAutoLoadUntilMs) return
        if (isAdLoading || beganEmbeddedLoad) return
        if (isAdLoaded) {
            // Reloading over a shown ad first destroys it and advances the generation, so
            // callbacks from the old request are ignored.
            cleanup()
        }
        // Each round gets a new once-callback, so completion from an earlier round cannot block
        // this one.
        completeOnce = AdOnceCallback(onCompleteListener)
        val kind = when (adType) {
            AdType.BANNER -> AdKind.BANNER
            AdType.FEED -> AdKind.FEED
        }
        // The slot ID is resolved now from the current adType, not when the width becomes known.
        val resolvedCodeId = codeId ?: defaultCodeId()
        // The block may run right away or later from a post or a layout pass, so the checks are
        // repeated inside it. For example, if two loadAd calls both wait for width, the second
        // block sees beganEmbeddedLoad set by the first and returns.
        whenWidthReady(width) { w ->
            if (autoLoadAbandoned) return@whenWidthReady
            if (System.currentTimeMillis() < suspendAutoLoadUntilMs) return@whenWidthReady
            if (isAdLoading || beganEmbeddedLoad || isAdLoaded) return@whenWidthReady
            // The limiter decides whether this view may load now, must wait, or must stop. Only
            // Proceed holds a registration, which is why later paths release it.
            when (val admission = AdRateLimiter.tryBeginEmbeddedLoad(context, kind)) {
                is AdEmbeddedLoadAdmission.Proceed -> beganEmbeddedLoad = true
                is AdEmbeddedLoadAdmission.Wait -> {
                    // Example: delaySeconds 2.5 blocks loadAd for the next 2500 ms, and a retry is
                    // queued at 2500 ms. Completion fires right away so the host is not left
                    // waiting.
                    suspendAutoLoadUntilMs = System.currentTimeMillis() +
                            (admission.delaySeconds * 1000).toLong()
                    scheduleReload(admission.delaySeconds)
                    notifyComplete().invoke()
                    return@whenWidthReady
                }
                is AdEmbeddedLoadAdmission.Abandon -> {
                    // Nothing in this class clears the flag, not even cleanup, so any later loadAd
                    // on this instance returns at once.
                    autoLoadAbandoned = true
                    Log.d(logTag(), "本进程停止自动加载 ${kind.raw}")
                    notifyComplete().invoke()
                    return@whenWidthReady
                }
            }
            // The first lambda releases the registration as canceled and completes the round
            // without touching the SDK. The second starts the real request with the resolved
            // width.
            AdSdkRunner.runWithSlot(context, resolvedCodeId, {
                releaseEmbeddedLoad(kind, canceledBeforeAttempt = true)
                notifyComplete().invoke()
            }, {
                when (adType) {
                    // An explicit height is used as given; otherwise the height comes from the
                    // width, for example 320 dp gives 50 dp.
                    AdType.BANNER -> loadBanner(resolvedCodeId, w, height ?: bannerHeightDp(w))
                    AdType.FEED -> loadFeed(resolvedCodeId, w)
                }
            })
        }
    }

    /**
     * SDK 专用可见性切换
     *
     * 不可见时设为 INVISIBLE；变为可见时，若已挂到窗口、开启自动加载且尚未加载，则触发一次 `loadAd()`。
     */
    fun setSdkVisible(visible: Boolean) {
        // Hiding uses INVISIBLE, which keeps the view's space in layout, so its measured width
        // stays available to resolveWidthDp.
        val visInt = if (visible) VISIBLE else INVISIBLE
        val changed = visibility != visInt
        if (changed) visibility = visInt
        // The attach check leaves the not-yet-attached case to onAttachedToWindow, which loads
        // only if the view is VISIBLE by then.
        if (visible && autoLoadOnAttach && !isAdLoaded && !isAdLoading && isAttachedToWindow) {
            loadAd()
        }
    }

    /**
     * 清理广告资源
     *
     * 取消待执行的重试、释放加载登记、移除子 View 并 destroy 广告。
     * [notifyOnComplete] 为 `true` 时再回调一次完成。
     */
    fun cleanup(notifyOnComplete: Boolean = false) {
        // The retry and the layout wait are cancelled first, so neither can start a new loadAd
        // after this cleanup.
        pendingReloadRunnable?.let { removeCallbacks(it) }
        pendingReloadRunnable = null
        removePendingLayoutListener()
        // SDK callbacks compare this counter with the value captured at request time. Error
        // callbacks from older requests return early, and older load results destroy their ads.
        loadGeneration++
        suspendAutoLoadUntilMs = 0L
        if (beganEmbeddedLoad) {
            val kind = when (adType) {
                AdType.BANNER -> AdKind.BANNER
                AdType.FEED -> AdKind.FEED
            }
            // A registration still held here means no SDK result has released it yet. It is
            // returned as canceled unless the request was already sent, in which case it ends as
            // an unsuccessful attempt. A late SDK callback then finds the flag false and skips its
            // release.
            releaseEmbeddedLoad(kind, canceledBeforeAttempt = !isAdLoading)
        }
        // The registration is released before the ad is destroyed and the flags are reset, because
        // releaseEmbeddedLoad reads isAdLoading through the caller's argument.
        removeAllViews()
        runCatching { bannerAd?.destroy() }
        runCatching { feedAd?.destroy() }
        bannerAd = null
        feedAd = null
        isAdLoaded = false
        isAdLoading = false
        // Only callers that pass true, rather than the default false, get a completion from here;
        // detach and adType changes do not.
        if (notifyOnComplete) {
            notifyComplete().invoke()
        }
    }

    // ====================================================================================
    // 内部私有实现
    // ====================================================================================

    override val touchRecoveryLogTag: String
        get() = logTag()

    /**
     * Example: 320 dp gives 50 dp, and 360 dp gives 56.25 dp.
     */
    internal fun bannerHeightDp(widthDp: Float): Float =
        widthDp * 100f / 640f

    /**
     * 拿到可用宽度后再发起加载。
     * - 显式传入优先；否则 [resolveWidthDp]；仍为 0 则 post 后再试，仍不行则等待全局布局直至 >0。
     */
    private fun whenWidthReady(widthDp: Float?, onReady: (widthDp: Float) -> Unit) {
        // An explicit width of zero or less is ignored and falls through to the measured width.
        widthDp?.takeIf { it > 0f }?.let { onReady(it); return }
        // If the view or its parent already has a width, the load starts on this same call stack.
        resolveWidthDp().let { if (it > 0f) { onReady(it); return } }
        // Returns whether onReady ran, so both the post and the layout listener know when to stop.
        val tryNotify: () -> Boolean = {
            val w = resolveWidthDp()
            if (w > 0f) onReady(w)
            w > 0f
        }
        // The posted retry runs after the current layout pass. If the width is still 0, the
        // listener stays until a layout yields a width above 0, a later wait replaces it, or
        // cleanup removes it.
        post {
            if (tryNotify()) return@post
            // Drops a listener left by an earlier wait, so at most one layout listener exists for
            // this view.
            removePendingLayoutListener()
            // The observer is captured when the listener is added and stored, so removal can find
            // it even if the view's observer changes.
            val vto = viewTreeObserver
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // A layout pass that still yields width 0 keeps the listener registered for
                    // the next pass.
                    if (!tryNotify()) return
                    removePendingLayoutListener()
                }
            }
            pendingLayoutListener = listener
            pendingLayoutObserver = vto
            vto.addOnGlobalLayoutListener(listener)
        }
    }

    private fun removePendingLayoutListener() {
        val l = pendingLayoutListener ?: return
        // isAlive is checked because calling an Android ViewTreeObserver after it has died throws
        // IllegalStateException.
        pendingLayoutObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(l)
        // The current observer may differ from the stored one, so removal is also tried there.
        viewTreeObserver.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(l)
        pendingLayoutListener = null
        pendingLayoutObserver = null
    }

    /**
     * 请求宽：`width`（测量宽）→ 父级**内容区**（`width − left/right padding − 自身左右 margin`）→ **0**（由上层 [whenWidthReady] 异步补）
     */
    private fun resolveWidthDp(): Float {
        val density = resources.displayMetrics.density
        // The lower bound on density keeps the division away from zero.
        val d = density.coerceAtLeast(0.01f)
        val px = width
        if (px > 0) {
            // Example: 1080 px at density 3 gives 360 dp, and 1081 px gives floor(360.33), which
            // is 360 dp.
            return Math.floor((px / d).toDouble()).toFloat()
        }
        (parent as? View)?.let { p ->
            if (p.width > 0) {
                val mlp = layoutParams as? ViewGroup.MarginLayoutParams
                val lrMar = (mlp?.leftMargin ?: 0) + (mlp?.rightMargin ?: 0)
                // Example: a parent 1100 px wide with 25 px padding on each side and 25 px margins
                // on this view leaves 1000 px, which is 400 dp at density 2.5.
                val avail = p.width - p.paddingLeft - p.paddingRight - lrMar
                if (avail > 0) {
                    return Math.floor((avail / d).toDouble()).toFloat()
                }
            }
        }
        // A result of 0 makes whenWidthReady wait for a post or a later layout pass.
        return 0f
    }

    /**
     * 退让后定时重试（至少 150ms）；只保留一个待执行任务，存于 [pendingReloadRunnable] 便于 [cleanup] 取消
     */
    private fun scheduleReload(delaySeconds: Double) {
        // Any earlier retry is dropped, so repeated Wait answers leave only the newest schedule.
        pendingReloadRunnable?.let { removeCallbacks(it) }
        val r = Runnable {
            pendingReloadRunnable = null
            // The suspension is cleared here rather than left to expire, so loadAd's time check
            // cannot reject the retry.
            suspendAutoLoadUntilMs = 0L
            // A load that started or finished in the meantime makes the retry do nothing.
            if (!isAdLoaded && !isAdLoading && !beganEmbeddedLoad) {
                loadAd()
            }
        }
        pendingReloadRunnable = r
        // Example: 0.05 s becomes 50 ms and is raised to 150 ms, while 2 s stays 2000 ms. The
        // suspension set in loadAd uses the unraised value.
        val delayMs = (delaySeconds * 1000).toLong().coerceAtLeast(150L)
        postDelayed(r, delayMs)
    }

    private fun defaultCodeId(): String = when (adType) {
        AdType.BANNER -> AdConfig.AdSlotIds.BANNER_AD
        AdType.FEED -> AdConfig.AdSlotIds.FEED_AD
    }

    private fun logTag(): String = when (adType) {
        AdType.BANNER -> "ExpressAdView-Banner"
        AdType.FEED   -> "ExpressAdView-Feed"
    }

    /**
     * The failure listener always runs before completion, so a host can record the error before it
     * reacts to the end of the round.
     */
    private fun fail(code: Int, msg: String?) {
        Log.e(logTag(), msg ?: "广告失败 code=$code")
        onFailedListener?.invoke(code, msg)
        notifyComplete().invoke()
    }

    private fun findActivity(): Activity? = AdViewUtils.findActivity(context)

    // ---------------- Banner ----------------

    private fun loadBanner(codeId: String, widthDp: Float, heightDp: Float) {
        // This is set before the request is sent, so a cleanup from now on ends the registration
        // as an attempt rather than as a cancel.
        isAdLoading = true
        if (adNative == null) adNative = TTAdSdk.getAdManager().createAdNative(context)
        // The generation is captured before the request, so the callbacks can tell whether a
        // cleanup has happened since.
        val generation = loadGeneration
        Log.d(logTag(), "开始加载 Banner codeId=$codeId, ${widthDp}dp x ${heightDp}dp")

        val builder = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(widthDp, heightDp)
        // The mediation helper adds its settings to the builder for a single ad of the accepted
        // size before the slot is built.
        val adSlot = AdMediationSlotHelper.applyToBuilder(builder).build()

        adNative!!.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, msg: String?) {
                // A stale error is ignored; cleanup has already released the registration and
                // reset the flags.
                if (generation != loadGeneration) return
                isAdLoading = false
                releaseEmbeddedLoad(AdKind.BANNER, canceledBeforeAttempt = false)
                Log.e(logTag(), "加载失败: code=$code, msg=$msg")
                if (code == 40006) Log.e(logTag(), AdErrorTips.msg40006())
                fail(code, msg)
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                if (generation != loadGeneration) {
                    // No field will ever hold these ads, so they are destroyed here.
                    ads?.forEach { runCatching { it.destroy() } }
                    return
                }
                isAdLoading = false
                val ad = ads?.firstOrNull()
                if (ad == null) {
                    // An empty or null list counts as an attempt that showed nothing.
                    releaseEmbeddedLoad(AdKind.BANNER, canceledBeforeAttempt = false)
                    fail(-1, "广告列表为空"); return
                }
                // The attempt counts as successful once an ad arrives; a later failure to show
                // does not change that.
                releaseEmbeddedLoad(AdKind.BANNER, canceledBeforeAttempt = false, shownSuccessfully = true)
                bannerAd = ad
                isAdLoaded = true
                showGroMoreBanner(ad)
            }
        })
    }

    private fun showGroMoreBanner(ad: TTNativeExpressAd) {
        // Here the express view is attached right away without calling render, and the interaction
        // callbacks do nothing.
        bindBannerDislike(ad)
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onRenderSuccess(view: View?, width: Float, height: Float) { }
            override fun onAdClicked(view: View?, type: Int) { }
            override fun onAdShow(view: View?, type: Int) { }
            override fun onRenderFail(view: View?, msg: String?, code: Int) { }
        })
        // isReady 为 false 时仍尝试展示
        if (ad.mediationManager?.isReady != true) Log.w(logTag(), "Banner isReady=false，若有 view 仍尝试展示")
        val v = ad.getExpressAdView()
        if (v == null) { resetLoadedAdAfterShowFailure(-1, "getExpressAdView 为空"); return }
        // -1 takes the current measured width, or MATCH_PARENT if it is still 0; -2 is
        // WRAP_CONTENT.
        attachAdView(v, -1, -2)
        // A show is recorded before completion, and only after the view has been attached.
        AdRateLimiter.recordShow(context, AdKind.BANNER)
        Log.d(logTag(), "GroMore Banner 展示成功"); notifyComplete().invoke()
    }

    /** 先 render，渲染成功后按回传高度挂到容器；渲染失败时按失败处理 */
    private fun showPangleBanner(ad: TTNativeExpressAd) {
        // The view is attached only inside onRenderSuccess, using the height it reports.
        bindBannerDislike(ad)
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                resetLoadedAdAfterShowFailure(code, msg)
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                if (view == null) {
                    resetLoadedAdAfterShowFailure(-1, "渲染 view 为空")
                    return
                }
                // The height is kept at least 1 dp. Example: a reported 0 dp at density 3 becomes
                // 3 px.
                val heightPx = dpToPx(height).coerceAtLeast(dpToPx(1f))
                attachAdView(view, -1, heightPx)
                AdRateLimiter.recordShow(context, AdKind.BANNER)
                Log.d(logTag(), "Banner 渲染成功 ${width}dp x ${height}dp")
                notifyComplete().invoke()
            }

            override fun onAdClicked(view: View?, type: Int) { }
            override fun onAdShow(view: View?, type: Int) { }
        })
        // render is called after the listener is set, so the result callbacks are not missed.
        ad.render()
    }

    /** 绑定 dislike 回调到 Activity；用户选择后 cleanup() 释放广告并回调完成 */
    private fun bindBannerDislike(ad: TTNativeExpressAd) {
        // Without an Activity no dislike callback is bound, and the ad still shows.
        val activity = findActivity() ?: return
        ad.setDislikeCallback(activity, dislikeCallback())
    }

    private fun bindFeedDislike(ad: TTFeedAd) {
        val activity = findActivity() ?: return
        ad.setDislikeCallback(activity, dislikeCallback())
    }

    private fun dislikeCallback() = object : TTAdDislike.DislikeInteractionCallback {
        override fun onShow() { }
        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
            // cleanup advances the generation and releases the ad before completion is signaled.
            cleanup()
            notifyComplete().invoke()
        }
        override fun onCancel() { }
    }

    // ---------------- Feed ----------------

    private fun loadFeed(codeId: String, widthDp: Float) {
        // The feed path follows loadBanner: it sets the flag, captures the generation and guards
        // its callbacks the same way.
        isAdLoading = true
        if (adNative == null) adNative = TTAdSdk.getAdManager().createAdNative(context)
        Log.d(logTag(), "开始加载信息流 codeId=$codeId, ${widthDp}dp x 0dp")
        val generation = loadGeneration

        val builder = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(widthDp, 0f)
        val adSlot = AdMediationSlotHelper.applyToBuilder(builder).build()

        adNative!!.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, msg: String?) {
                if (generation != loadGeneration) return
                isAdLoading = false
                releaseEmbeddedLoad(AdKind.FEED, canceledBeforeAttempt = false)
                Log.e(logTag(), "加载失败: code=$code, msg=$msg")
                if (code == 40006) Log.e(logTag(), AdErrorTips.msg40006())
                fail(code, msg)
            }

            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                if (generation != loadGeneration) {
                    ads?.forEach { runCatching { it.destroy() } }
                    return
                }
                isAdLoading = false
                val ad = ads?.firstOrNull()
                // An empty list ends the attempt as unsuccessful before fail is called.
                if (ad == null) { releaseEmbeddedLoad(AdKind.FEED, canceledBeforeAttempt = false); fail(-1, "广告列表为空"); return }
                // The registration ends as successful before showFeedAd, matching the banner path.
                releaseEmbeddedLoad(AdKind.FEED, canceledBeforeAttempt = false, shownSuccessfully = true)
                feedAd = ad
                isAdLoaded = true
                showFeedAd(ad)
            }
        })
    }

    private fun showFeedAd(ad: TTFeedAd) {
        val mediationManager: MediationNativeManager? = ad.mediationManager
        // isReady 为 false 时仍尝试展示
        if (mediationManager?.isReady != true) Log.w(logTag(), "信息流 isReady=false，仍尝试展示")
        bindFeedDislike(ad)
        // Only isExpress == true takes the template path; false or a null manager uses
        // self-rendering.
        if (mediationManager?.isExpress == true) showExpressFeed(ad) else showNativeFeed(ad)
    }

    /** 模板信息流：渲染成功后挂到容器，高度取回传值（≤0 时 WRAP_CONTENT） */
    private fun showExpressFeed(ad: TTFeedAd) {
        ad.setExpressRenderListener { view, width, height, _ ->
            val targetView = view ?: ad.adView
            if (targetView == null) {
                resetLoadedAdAfterShowFailure(-1, "模板信息流 view 为空")
                return@setExpressRenderListener
            }
            // A reported height above 0 dp is converted to px; otherwise the height is
            // WRAP_CONTENT.
            attachAdView(targetView, -1, if (height > 0f) dpToPx(height) else -2)
            AdRateLimiter.recordShow(context, AdKind.FEED)
            Log.d(logTag(), "模板信息流展示成功 ${width}dp x ${height}dp")
            notifyComplete().invoke()
        }
        // Nothing is attached until the render listener runs.
        ad.render()
    }

    private fun showNativeFeed(ad: TTFeedAd) {
        // A null native view fails the round and destroys the ad.
        val nativeView = ad.getAdView() ?: run {
            resetLoadedAdAfterShowFailure(-1, "自渲染信息流 getAdView 为空")
            return
        }
        // 包一层容器并注册交互，曝光/点击由 SDK 统计
        val container = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            addView(nativeView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT))
        }
        // The wrapper container and the native view are registered with the SDK; the listener
        // callbacks do nothing.
        ad.registerViewForInteraction(container, nativeView, object : com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener {
            override fun onAdCreativeClick(view: View?, ad: com.bytedance.sdk.openadsdk.TTNativeAd?) {}
            override fun onAdClicked(view: View?, ad: com.bytedance.sdk.openadsdk.TTNativeAd?) {}
            override fun onAdShow(ad: com.bytedance.sdk.openadsdk.TTNativeAd?) {}
        })
        // The wrapper is attached with the current width and WRAP_CONTENT height.
        attachAdView(container, -1, -2)
        AdRateLimiter.recordShow(context, AdKind.FEED)
        Log.d(logTag(), "自渲染信息流展示成功"); notifyComplete().invoke()
    }

    /** 挂到容器：widthPx 为 -1 且已测得宽度时用当前宽度，≤0 时 MATCH_PARENT，否则用 widthPx；heightPx 原样使用 */
    private fun attachAdView(view: View, widthPx: Int, heightPx: Int) {
        // Any earlier child is removed first, so the container holds at most one ad view.
        removeAllViews()
        // Turning clipping off lets the ad draw past this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
        val w = when {
            // Example: -1 with a measured width of 1080 gives 1080 px; -1 with width 0 gives
            // MATCH_PARENT.
            widthPx == -1 && width > 0 -> width
            widthPx > 0 -> widthPx
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
        addView(view, LayoutParams(w, heightPx))
        // A new layout pass is requested so the added child is measured and placed.
        requestLayout()
    }

    /** dp → px */
    private fun dpToPx(dp: Float): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
    ).toInt()
}
