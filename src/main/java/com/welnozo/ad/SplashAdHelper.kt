/*
 * Shows a splash ad at full size in the given container and tears it down when it ends. The
 * container is emptied and made visible first. Both callbacks passed to loadSplashAd run the same
 * finish. finish cleans up the view, empties and hides the container, and then calls onComplete
 * through AdOnceCallback.
 */
package com.welnozo.ad

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 开屏广告助手：在容器中展示开屏广告，结束后清理容器并回调。
 */
object SplashAdHelper {

    /**
     * @param onComplete 广告展示结束或加载失败后回调（仅调用一次）。
     */
    fun showIn(container: ViewGroup, onComplete: () -> Unit, codeId: String? = null) {
        val once = AdOnceCallback(onComplete)
        container.removeAllViews()
        val splashAdView = SplashAdView(container.context)
        splashAdView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        container.addView(splashAdView)
        container.visibility = View.VISIBLE

        fun finish() {
            splashAdView.cleanup()
            container.removeAllViews()
            container.visibility = View.GONE
            once.invoke()
        }

        splashAdView.loadSplashAd(
            codeId,
            10000,
            { finish() }
        ) { finish() }
    }
}
