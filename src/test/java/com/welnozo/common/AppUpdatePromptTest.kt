package com.welnozo.common

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.welnozo.ad.AppUpdateRemoteConfig
import com.welnozo.keep.MainActivity
import com.welnozo.keep.obfuscated.AppUpdateChecker
import com.welnozo.standin.ObjectStoreServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The app update prompt: the main screen checks the remote config (AppUpdateChecker ->
 * AdRemoteConfigLoader.loadAppUpdate, from the stand-in server) and a newer enabled version than
 * the installed one (manifest versionCode 12) opens the update sheet.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdatePromptTest {
    @get:Rule(order = 0)
    val snapshots = SnapshotApplyRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /** The checker and the host setting are process-wide; nothing of this test outlives it. */
    @After
    fun forgetThePrompt() {
        AppUpdateChecker.updateState.value = null
        AppUpdateChecker.lastNotifiedVersion = null
        AppUpdateChecker.updateShown = false
        System.clearProperty("welnozo.store.host")
        // A snapshot-state write outside composition posts Compose's apply signal to the main
        // looper; it must run before the looper is reset, or later Compose tests never idle.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val config = File(javaClass.getResource("/objectstore/ad/ad-config-v2.json")!!.toURI()).readText()

    @Test
    fun aNewerVersionInTheConfigShowsTheUpdateSheet() {
        val server = ObjectStoreServer(File(javaClass.getResource("/objectstore")!!.toURI()),
            "ailifu", "test-id", "test-secret-not-a-real-key", "ad/")
        System.setProperty("welnozo.store.host", server.start())
        AppUpdateChecker.lastNotifiedVersion = null
        // The shell's screens animate without end; the clock is moved by hand.
        compose.mainClock.autoAdvance = false
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                repeat(300) {
                    if (AppUpdateChecker.updateState.value != null) return@repeat
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    Thread.sleep(50)
                }
                assertEquals("13", AppUpdateChecker.updateState.value?.storeVersion)
                compose.mainClock.advanceTimeBy(500)
                assertEquals(1, compose.onAllNodesWithText("版本更新").fetchSemanticsNodes().size)
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun anEqualOrOlderTargetGivesNoPrompt() {
        assertEquals(13, AppUpdateRemoteConfig.fromJsonString(config, "huawei", 12)?.targetVersionCode)
        assertNull(AppUpdateRemoteConfig.fromJsonString(config, "huawei", 13))
        assertNull(AppUpdateRemoteConfig.fromJsonString(config, "huawei", 14))
    }
}
