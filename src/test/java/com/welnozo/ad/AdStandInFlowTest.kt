/*
 * Robolectric tests that drive the ad module's helpers end to end. They cover remote config
 * parsing, the launch gate, SDK start and splash, reward, full-screen and half-screen ads, banner
 * and feed views, the display gate's ordering and the rate limiter's caps. Each test gets a fresh
 * activity, a fixed enabled config, and a limiter whose context and show-time map are cleared by
 * reflection and then rebound. Results arrive on the main looper, so each step is followed by
 * idle, which can also move the clock forward. StandInAds.noFill is reset after each test.
 */
package com.welnozo.ad

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.StandInAds
import com.welnozo.keep.obfuscated.AdDisplayGate
import com.welnozo.keep.obfuscated.AdFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The ad module on the SDK stand-in (stubs/com/bytedance): SDK start, splash shown then closed, reward granted,
 * full-screen and half-screen shown then closed, banner and feed attached. A plain Application, so the ad module
 * is tested without the app's start-up. The ad module is instrumented, so its clock is the looper's: idling moves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.welnozo.ad"])
class AdStandInFlowTest {
    private lateinit var activity: Activity

    @Before
    fun enableAds() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // What a fetched remote config applies (see AdRemoteConfigLoader.applyCached).
        AdConfig.applyRemote(AdRemoteConfig("5000001", "101", "102", "103", "104", "105", "106"))
        // AdRateLimiter is process-wide: forget an earlier test's context and show times, which would cap later shows.
        for (name in listOf("appContext", "lastShowAt")) {
            val field = AdRateLimiter::class.java.getDeclaredField(name).apply { isAccessible = true }
            // appContext is set to null, while lastShowAt is read as a map and emptied, leaving
            // the field's object in place.
            if (name == "appContext") field.set(null, null) else (field.get(null) as MutableMap<*, *>).clear()
        }
        // Rebinding after the reset ties the limiter to this test's activity.
        AdRateLimiter.bind(activity)
    }

    @After
    fun fillAgain() {
        StandInAds.noFill = false
    }

    private fun idle(seconds: Long = 0) {
        // idleFor moves the looper clock forward by the given seconds and runs tasks due by then;
        // idle then runs anything they posted. With the default of 0, it only drains pending work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun remoteConfigJsonEnablesAdsForTheManifestChannel() {
        val json = """
            {"default_ads_enabled": true,
             "channels": {"huawei": {"app_id": "5000001",
               "ad_slot_ids": {"splash_ad": "100000001", "reward_video_ad": "100000002",
                 "full_screen_video_ad": "100000003", "half_screen_video_ad": "100000004",
                 "banner_ad": "100000005", "native_ad": "100000006"},
               "ad_version_switches": {"1": true}}}}
        """.trimIndent()
        val channel = AdChannelUtils.getChannelName(activity)
        // The channel comes from the test manifest, and the JSON's channels key has to match it
        // for its slot ids to apply.
        assertEquals("huawei", channel)
        AdConfig.applyRemote(AdRemoteConfig.fromJsonString(json, channel))
        assertTrue(AdConfig.isAdsEnabled(activity))
        // SPLASH_AD is taken from splash_ad, and FEED_AD from native_ad.
        assertEquals("100000001", AdConfig.AdSlotIds.SPLASH_AD)
        assertEquals("100000006", AdConfig.AdSlotIds.FEED_AD)
        // versionCode 1 is the newest switched-on version, so no update is offered.
        assertEquals(null, AppUpdateRemoteConfig.fromJsonString(json, channel, AdConfig.appVersionCode(activity)))
    }

    @Test
    fun launchGatePassesWhileOnline() {
        assertTrue(AdNetworkUtils.isConnected(activity))
        assertFalse(AdLaunchGate.shouldBlockLaunch(activity))
        assertTrue(AdConfig.isAdsEnabled(activity))
    }

    @Test
    fun sdkStartsThenSplashIsShownAndClosed() {
        var ready = false
        // onError throws, so an SDK start failure fails the test at once.
        AdSdkHelper.ensureStarted(activity, onReady = { ready = true }, onError = { throw AssertionError(it) })
        idle()
        assertTrue(ready)
        assertTrue(AdSdkHelper.isSdkReady(activity))

        val splash = SplashAdView(activity)
        // The splash is attached before loading; after loading it holds one child, the ad.
        activity.setContentView(splash)
        var shown = false
        var closeType = -1
        var failure: String? = null
        splash.loadSplashAd(
            onAdFailed = { failure = it },
            onAdShown = { shown = true },
            onAdClosed = { closeType = it },
        )
        idle()
        assertEquals(null, failure)
        assertTrue(shown)
        assertEquals(1, splash.childCount)
        // Moving the clock four seconds forward lets the splash countdown finish, which is
        // reported as COUNT_DOWN_OVER.
        idle(seconds = 4)
        assertEquals(SplashCloseTypes.COUNT_DOWN_OVER, closeType)
    }

    @Test
    fun rewardAdReportsItsReward() {
        var rewarded: Boolean? = null
        RewardVideoAdHelper.show(activity) { rewarded = it }
        idle()
        // Starting from null tells a missing callback apart from a reported false.
        assertEquals(true, rewarded)
    }

    @Test
    fun fullScreenAndHalfScreenAdsAreShownThenClosed() {
        var shown: Boolean? = null
        FullScreenAdHelper.show(activity) { shown = it }
        idle()
        assertEquals(true, shown)

        var closed = false
        HalfScreenAdHelper.show(activity) { closed = true }
        idle()
        assertTrue(closed)
    }

    @Test
    fun bannerAndFeedAreAttached() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        // Each AdType gets its own view loaded at width 360; the failure listener throws with the
        // type, code and message.
        for (type in ExpressAdView.AdType.values()) {
            val view = ExpressAdView(activity, type)
            var completed = false
            view.setOnCompleteListener { completed = true }
            view.setOnFailedListener { code, msg -> throw AssertionError("$type $code $msg") }
            view.loadAd(width = 360f)
            idle()
            assertTrue("$type completed", completed)
            assertEquals("$type ad view", 1, view.childCount)
        }
    }

    @Test
    fun fullScreenAdRunsBeforeItsAction_andTheActionRunsWhenNoAdLoads() {
        val events = mutableListOf<String>()
        // A shown ad starts the full-screen cooldown, so the action can tell whether one ran before it.
        fun action() { events += "action after ad=${AdRateLimiter.remainingCooldown(activity, AdKind.FULLSCREEN) > 0}" }
        // With noFill the gate reports loading true then false and still runs the action, with no
        // cooldown. With fill, the same sequence ends with a cooldown set, which shows the ad ran
        // before the action.
        StandInAds.noFill = true
        AdDisplayGate.showFullScreenThen(activity, { events += "loading $it" }, ::action)
        idle()
        StandInAds.noFill = false
        AdDisplayGate.showFullScreenThen(activity, { events += "loading $it" }, ::action)
        idle()
        assertEquals(listOf("loading true", "loading false", "action after ad=false",
            "loading true", "loading false", "action after ad=true"), events)
    }

    @Test
    fun rateLimiterRefusesPastDailyCapAndMinInterval_thenAllowsTheNextDay() {
        val kind = AdKind.HALFSCREEN
        // The caps and intervals come from assets/ad-slots.json, as when the remote config loads at start-up.
        AdSlotsConfigLoader.applyFrequencyFromAssets(activity)
        // Each round checks that a show is allowed, records it, checks a refusal inside the
        // interval, then moves one second past the interval. For example, a cap of 3 with a 60s
        // interval advances 183 seconds in all.
        repeat(AdConfig.maxDailyShows(kind)) {
            assertTrue(AdRateLimiter.canShow(activity, kind))
            AdRateLimiter.recordShow(activity, kind)
            assertFalse("inside the minimum interval", AdRateLimiter.canShow(activity, kind))
            idle(seconds = AdConfig.showMinInterval(kind).toLong() + 1)
        }
        // After the last round the interval has passed, so only the daily cap refuses; the display
        // gate for HALFSCREEN gives the same answer.
        assertFalse("daily cap reached", AdRateLimiter.canShow(activity, kind))
        assertFalse(AdDisplayGate.canShowAd(activity, AdFormat.HALFSCREEN))
        // One day later the earlier shows no longer count and a show is allowed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1))
        assertTrue(AdRateLimiter.canShow(activity, kind))
    }
}
