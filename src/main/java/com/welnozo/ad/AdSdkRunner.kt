/*
 * Runs an ad action once the SDK is ready, falling back to the completion callback when ads are
 * off, the slot ID is blank, or startup fails.
 */
package com.welnozo.ad

import android.content.Context

/**
 * 在广告位 ID 非空时确保 SDK 已初始化，再执行回调。
 */
object AdSdkRunner {

    fun runWithSlot(
        context: Context,
        slotId: String,
        onComplete: () -> Unit,
        action: () -> Unit
    ) {
        // Wrapping onComplete lets the several exit paths share one callback.
        val once = AdOnceCallback(onComplete)
        if (!AdConfig.isAdsEnabled(context)) {
            LogHelper.w(
                "AdSdkRunner",
                AdConfig.adsDisabledReason(context) ?: "广告未启用"
            )
            once.invoke()
            return
        }

        if (slotId.isBlank()) {
            once.invoke()
            return
        }

        AdSdkHelper.ensureStarted(
            context = context,
            onReady = { action() },
            onError = { error ->
                LogHelper.e("AdSdkRunner", "SDK 未就绪: $error")
                once.invoke()
            }
        )
    }
}
