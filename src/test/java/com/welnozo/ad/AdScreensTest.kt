/*
 * Compose UI tests under Robolectric with a plain Application. They check that the reward dialog
 * confirms only after a full watch, and that banner and feed rows in a lazy list load one ad each,
 * then none once a served config turns ads off. A rule chain registers ComponentActivity with the
 * shadow package manager before the compose rule launches it. Before each test, ads are enabled
 * with fixed ids and AdRateLimiter is rebound to the new activity. StandInAds.userClosesEarly is a
 * shared flag that tests toggle and that is reset after each test.
 */
package com.welnozo.ad

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.bytedance.sdk.openadsdk.StandInAds
import com.welnozo.keep.obfuscated.AppAdBannerUI
import com.welnozo.keep.obfuscated.AppAdFeedUI
import com.welnozo.keep.obfuscated.ArtworkRewardDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ad gates where the user meets them: the reward dialog, and the banner and feed rows of a list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdScreensTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    // The rule's plain ComponentActivity is not in the app manifest; it is registered before the rule starts it.
    @get:Rule
    val rules: TestRule = RuleChain.outerRule(object : TestWatcher() {
        override fun starting(description: Description) {
            val app: Application = ApplicationProvider.getApplicationContext()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Before
    fun enableAds() {
        // This is applied before every test, so ads are on whatever config the previous test left.
        AdConfig.applyRemote(AdRemoteConfig("5000001", "101", "102", "103", "104", "105", "106"))
        // AdRateLimiter is process-wide: forget an earlier test's context.
        AdRateLimiter::class.java.getDeclaredField("appContext").apply { isAccessible = true }.set(null, null)
        // Binding comes after the reflective reset, so the limiter holds this test's activity.
        AdRateLimiter.bind(compose.activity)
    }

    @After
    fun watchToTheEnd() {
        StandInAds.userClosesEarly = false
    }

    /**
     * The Robolectric main looper is drained first so posted ad callbacks run, then Compose
     * settles the recomposition they cause.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    @Test
    fun rewardDialog_unlocksOnlyAfterTheReward_notWhenClosedEarly() {
        var unlocked = 0
        // onConfirm counts unlocks; the assertions expect the count to rise only when the ad
        // reports its reward.
        compose.setContent { ArtworkRewardDialog(onDismiss = {}, onConfirm = { unlocked++ }) }
        StandInAds.userClosesEarly = true
        // First attempt: the ad is closed early, so the count stays 0 and the retry message
        // appears.
        compose.onNodeWithText("观看广告").performClick()
        idle()
        assertEquals(0, unlocked)
        compose.onNodeWithText("未获得奖励，请看完广告后重试").assertExists()

        // Second attempt with a full watch: the same button raises the count to exactly 1.
        StandInAds.userClosesEarly = false
        compose.onNodeWithText("观看广告").performClick()
        idle()
        assertEquals(1, unlocked)
    }

    private fun adViews(): List<ExpressAdView> {
        // Walks the view tree depth-first in child order and collects every ExpressAdView; the
        // expected order BANNER, FEED relies on this walk.
        fun walk(view: View): List<ExpressAdView> = when (view) {
            is ExpressAdView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(compose.activity.window.decorView)
    }

    @Test
    fun bannerAndFeedLoadIntoTheirList_andNoneWhenTheConfigTurnsAdsOff() {
        // Changing round changes the key, which discards and rebuilds the list's composition so
        // its ad rows load again under the current config.
        var round by mutableStateOf(0)
        compose.setContent {
            // A new round builds the list again, as a page opened later does.
            key(round) {
                LazyColumn {
                    item { AppAdBannerUI() }
                    items(3) { Text("作品 $it") }
                    item { AppAdFeedUI(count = 1) }
                }
            }
        }
        idle()
        val loaded = adViews()
        assertEquals(listOf(ExpressAdView.AdType.BANNER, ExpressAdView.AdType.FEED), loaded.map { it.adType })
        // Each ad view holds exactly one child once its ad has loaded.
        loaded.forEach { assertEquals("${it.adType} ad in its row", 1, it.childCount) }

        // The served config switches ads off: the same list shows no ad.
        val off = """{"default_ads_enabled": false, "channels": {"huawei": {"app_id": "5000001",
            "ad_slot_ids": {"banner_ad": "100000005", "native_ad": "100000006"}}}}"""
        // The JSON is read for the activity's channel; with default_ads_enabled false, the rebuilt
        // list is expected to contain no ExpressAdView.
        AdConfig.applyRemote(AdRemoteConfig.fromJsonString(off, AdChannelUtils.getChannelName(compose.activity)))
        round++
        idle()
        assertEquals(emptyList<ExpressAdView>(), adViews())
    }
}
