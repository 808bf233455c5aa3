package com.welnozo.common

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.welnozo.common.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.welnozo.ad.AdConfig
import com.welnozo.ad.AdRateLimiter
import com.welnozo.ad.AdRemoteConfigStore
import com.welnozo.common.activity.WebViewActivity
import com.welnozo.standin.ObjectStoreServer
import java.io.File

/**
 * First launch: the CSV seed goes into the empty LitePal table, the privacy dialog shows
 * with its two agreement links, declining closes the app, agreeing is saved, starts analytics and
 * the ad SDK (not before), fetches the ad config from the stand-in server (stubs/com/welnozo/standin)
 * and runs the splash ad before the main screen; a later launch skips the dialog; the config server
 * down offers retry / continue. A plain Application that only initialises LitePal, as App does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashFlowTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        LitePal.initialize(app)
        app.getSharedPreferences("app_prefs", 0).edit().clear().commit()
        // No config server unless a test starts one: a closed port on 127.0.0.1.
        System.setProperty("welnozo.store.host", "127.0.0.1:1")
        // The config cache and the splash cap's last show are process-wide; each test starts without them.
        kotlinx.coroutines.runBlocking { AdRemoteConfigStore.clear(app) }
        val limiter = AdRateLimiter::class.java
        (limiter.getDeclaredField("lastShowAt").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        (limiter.getDeclaredField("appContext").apply { isAccessible = true }.get(null) as android.content.Context?)
            ?.getSharedPreferences("ad.rate.limiter", 0)?.edit()?.clear()?.commit()
    }

    /** The stand-in server with src/test/resources/objectstore (ad/ad-config-v2.json is public). */
    private fun startConfigServer(): ObjectStoreServer {
        val root = File(javaClass.getResource("/objectstore")!!.toURI())
        val server = ObjectStoreServer(root, "ailifu", "test-id", "test-secret-not-a-real-key", "ad/")
        System.setProperty("welnozo.store.host", server.start())
        return server
    }

    private val opened = ArrayList<ActivityController<SplashActivity>>()

    private fun launchSplash() = Robolectric.buildActivity(SplashActivity::class.java).setup().also { opened.add(it) }

    /** The splash's loading view animates without end: each splash is closed, so no looper work outlives the test. */
    @After
    fun closeSplashes() {
        // The ad SDK's start polls on the main looper; it settles before the test ends, or a later test finds it still starting.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        System.clearProperty("welnozo.store.host")
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            // The clock moves on too, so delayed work (the stand-in splash ad's close) runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
    }

    private fun ActivityController<SplashActivity>.view(id: Int): View? = get().window.decorView.findViewById(id)

    private fun findText(view: View, text: String): View? {
        if (view is android.widget.TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /**
     * With the config server down the fetch fails and the "同步失败" dialog offers "继续", which goes
     * on with ads off; then the main screen is started.
     */
    private fun continueToMain(splash: ActivityController<SplashActivity>): android.content.Intent? {
        idleUntil {
            shadowOf(splash.get()).peekNextStartedActivity() != null ||
                findText(splash.get().window.decorView, "继续") != null
        }
        findText(splash.get().window.decorView, "继续")?.performClick()
        idleUntil { shadowOf(splash.get()).peekNextStartedActivity() != null }
        return shadowOf(splash.get()).nextStartedActivity
    }

    @Test
    fun firstLaunchImportsSeedAndAgreeContinuesToMain() {
        val splash = launchSplash()
        idleUntil { splash.view(R.id.common_btn_agree) != null }
        // The seed row of db/userinfo.csv is in LitePal's userinfo table (model com.welnozo.keep.model.UserInfo).
        LitePal.getDatabase().rawQuery("SELECT nickname FROM userinfo WHERE id = ?", arrayOf("1")).use { row ->
            assertTrue(row.moveToFirst())
            assertEquals("拼豆玩家", row.getString(0))
        }

        splash.view(R.id.common_btn_agree)!!.performClick()
        assertTrue(app.getSharedPreferences("app_prefs", 0).getBoolean("agreement_accepted", false))
        val next = continueToMain(splash)
        assertNotNull(next)
        assertEquals("com.welnozo.keep.MainActivity", next!!.component?.className)
    }

    @Test
    fun privacyDialogLinksOpenTheAgreementPages() {
        val splash = launchSplash()
        idleUntil { splash.view(R.id.common_btn_agree) != null }
        splash.view(R.id.common_tv_user_agreement)!!.performClick()
        val agreement = shadowOf(splash.get()).nextStartedActivity
        splash.view(R.id.common_tv_privacy_policy_link)!!.performClick()
        val privacy = shadowOf(splash.get()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, agreement.component?.className)
        assertEquals("agreement/user_agreement_huawei.html", agreement.getStringExtra("extra_asset_path"))
        assertEquals("agreement/privacy_policy_huawei.html", privacy.getStringExtra("extra_asset_path"))
        // Reading a page is no answer: the dialog stays.
        assertNotNull(splash.view(R.id.common_btn_agree))
    }

    @Test
    fun analyticsAndTheAdSdkStartOnlyAfterAgree() {
        val server = startConfigServer()
        try {
            val splash = launchSplash()
            idleUntil { splash.view(R.id.common_btn_agree) != null }
            assertTrue(ShadowLog.getLogsForTag("DelayedInitializationManager").isEmpty())
            assertTrue(ShadowLog.getLogsForTag("AdSdkHelper").isEmpty())
            splash.view(R.id.common_btn_agree)!!.performClick()
            // Umeng's init is tried (it fails the JVM verifier here and is caught); the splash ad is
            // asked for once the ad SDK has started.
            assertTrue(ShadowLog.getLogsForTag("DelayedInitializationManager").any { it.msg == "初始化友盟统计SDK..." })
            idleUntil { ShadowLog.getLogsForTag("AdClick").isNotEmpty() }
            assertTrue(TTAdSdk.isSdkReady())
        } finally {
            server.stop()
        }
    }

    @Test
    fun configFromTheServerRunsTheSplashAdThenMain() {
        app.getSharedPreferences("app_prefs", 0).edit().putBoolean("agreement_accepted", true).commit()
        val server = startConfigServer()
        try {
            val splash = launchSplash()
            // The stand-in ad shows, then closes after a second; its close leads on to the main screen.
            var shown = false
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                shown = shown || ShadowLog.getLogsForTag("AdClick").any { it.msg == "[splash-host] onAdShown" }
                if (shadowOf(splash.get()).peekNextStartedActivity() != null) return@repeat
                Thread.sleep(50)
            }
            assertEquals("5000001", AdConfig.APP_ID)
            assertTrue(shown)
            assertEquals("com.welnozo.keep.MainActivity", shadowOf(splash.get()).nextStartedActivity?.component?.className)
        } finally {
            server.stop()
        }
    }

    @Test
    fun configServerDownOffersRetryAndContinueStillReachesMain() {
        app.getSharedPreferences("app_prefs", 0).edit().putBoolean("agreement_accepted", true).commit()
        val splash = launchSplash()
        idleUntil { findText(splash.get().window.decorView, "继续") != null }
        findText(splash.get().window.decorView, "重试")!!.performClick()
        idleUntil { findText(splash.get().window.decorView, "继续") != null }
        assertEquals("com.welnozo.keep.MainActivity", continueToMain(splash)?.component?.className)
    }

    @Test
    fun declineClosesTheApp() {
        val splash = launchSplash()
        idleUntil { splash.view(R.id.common_btn_cancel) != null }
        splash.view(R.id.common_btn_cancel)!!.performClick()
        assertTrue(splash.get().isFinishing)
        assertFalse(app.getSharedPreferences("app_prefs", 0).getBoolean("agreement_accepted", false))
    }

    @Test
    fun laterLaunchSkipsTheDialogAndTheImport() {
        app.getSharedPreferences("app_prefs", 0).edit().putBoolean("agreement_accepted", true).commit()
        val splash = launchSplash()
        val next = continueToMain(splash)
        assertNull(splash.view(R.id.common_btn_agree))
        assertEquals("com.welnozo.keep.MainActivity", next?.component?.className)
    }
}
