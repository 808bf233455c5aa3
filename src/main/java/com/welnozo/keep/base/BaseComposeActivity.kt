package com.welnozo.keep.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import com.umeng.analytics.MobclickAgent
import com.welnozo.keep.obfuscated.CoroutineHelper

/**
 * Compose 页面基类：[FragmentActivity] + 竖屏 + [enableEdgeToEdge]，并上报友盟页面统计。
 */
abstract class BaseComposeActivity : FragmentActivity() {

    /** 友盟页面统计使用的页面名 */
    abstract val screenName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        enableEdgeToEdge()
        setContent {
            ScreenContent()
        }
    }

    @Composable
    abstract fun ScreenContent()

    /**
     * Final so subclasses cannot skip statistics reporting. Each page reports under its own
     * screenName.
     */
    final override fun onResume() {
        super.onResume()
        // Read once so the report and the log message use the same name.
        val name = screenName
        // Statistics are skipped until UmengStatInitializer has initialized the SDK. Failures are only logged, so a
        // statistics error never breaks the lifecycle.
        if (CoroutineHelper.umengInitialized) {
            try {
                MobclickAgent.onPageStart(name)
            } catch (e: Exception) {
                Log.w("UmengStatHelper", "页面统计 onPageStart($name) 失败", e)
            }
        }
    }

    final override fun onPause() {
        val name = screenName
        if (CoroutineHelper.umengInitialized) {
            try {
                MobclickAgent.onPageEnd(name)
            } catch (e: Exception) {
                Log.w("UmengStatHelper", "页面统计 onPageEnd($name) 失败", e)
            }
        }
        // Page end is reported before the base onPause runs.
        super.onPause()
    }
}
