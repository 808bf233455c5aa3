package com.welnozo.keep.feedback

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.common.SnapshotApplyRule
import com.welnozo.keep.MainActivity
import com.welnozo.keep.obfuscated.AppContextHolder
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.startStandInStore
import com.welnozo.keep.stopStandInStore
import com.welnozo.standin.ObjectStoreServer
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Feedback from the My tab: the support card opens the sheet, and 发送反馈 uploads the text
 * (with the contact line) to the stand-in object store, then the sheet closes on the tab's notice.
 * Blank text can't be sent; a store that is down shows the send's failure message.
 */
// Tall enough for the whole My tab and the open sheet, so nothing needs scrolling into view.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class FeedbackSheetTest {
    @get:Rule(order = 0)
    val snapshots = SnapshotApplyRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: ObjectStoreServer
    private lateinit var root: File

    @Before
    fun startStore() {
        // CommonLibInitializer sets it from the manifest's startup provider, which Robolectric doesn't run.
        AppContextHolder.application = app
        ArtworkStorage.instance = null
        EditorSessionManager.instance = null
        root = Files.createTempDirectory("store").toFile()
        server = startStandInStore(root)
        // Online, so a failed send reports the store's error rather than a missing network.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @After
    fun stopStore() {
        stopStandInStore(server)
        root.deleteRecursively()
        ArtworkStorage.instance = null
        EditorSessionManager.instance = null
    }

    /** The shell's other tabs animate without end; the clock is moved by hand. */
    private fun frames() {
        compose.mainClock.advanceTimeBy(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    // The upload runs on an IO thread in wall time; the looper and the compose clock are driven between looks.
    private fun until(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            frames()
            Thread.sleep(20)
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun sendButton() = compose.onAllNodes(hasText("发送反馈") and hasClickAction())

    private fun stored() = File(root, "feedback").listFiles().orEmpty().toList()

    /** Opens the sheet from the My tab's support card and types [text] as the feedback. */
    private fun onSheet(text: String, block: () -> Unit) {
        compose.mainClock.autoAdvance = false
        val intent = Intent(app, MainActivity::class.java).putExtra("extra_select_tab", "MY_ARTWORKS")
        ActivityScenario.launch<MainActivity>(intent).use {
            until("the My tab") { shown("意见反馈") }
            compose.onNodeWithText("意见反馈").performClick()
            until("the sheet") { shown("写信聊聊") }
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(text)
            frames()
            block()
        }
    }

    @Test
    fun sendsTheFeedbackWithItsContactToTheStore() = onSheet("放大画布后有点卡") {
        compose.onNodeWithText("微信").performClick()
        frames()
        // The contact field stands above the feedback box.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(" bead_fan ")
        frames()
        sendButton().onFirst().performClick()
        until("the notice") { shown("收到啦，谢谢你") }
        assertFalse(shown("写信聊聊"))
        val file = stored().single()
        assertTrue(file.name.endsWith(".txt"))
        // The app, device and system header comes first, then the message and the contact line.
        val lines = file.readText().lines()
        assertEquals(listOf("放大画布后有点卡", "", "---", "联系方式：微信 bead_fan"), lines.takeLast(4))
    }

    @Test
    fun blankFeedbackCannotBeSent() = onSheet("   ") {
        assertTrue(sendButton().fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("发送反馈").performClick()
        frames()
        assertTrue(shown("写信聊聊"))
        assertTrue(stored().isEmpty())
    }

    @Test
    fun aStoreThatIsDownShowsTheFailure() = onSheet("导出的图片是空白的") {
        // Down only now: the shell's own store reads at start are not part of this.
        server.stop()
        sendButton().onFirst().performClick()
        until("the failure") { shown("无法连接服务器，请稍后重试") }
        assertTrue(shown("发送失败"))
        assertFalse(shown("写信聊聊"))
        assertTrue(stored().isEmpty())
    }
}
