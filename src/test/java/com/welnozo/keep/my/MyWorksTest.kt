package com.welnozo.keep.my

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.MainActivity
import com.welnozo.common.activity.WebViewActivity
import com.welnozo.keep.activity.ArtworkDetailActivity
import com.welnozo.keep.obfuscated.Artwork
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.Bead
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.PixelArtProject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.welnozo.common.SnapshotApplyRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The My tab, as a user reaches it in the main screen: the works saved in filesDir
 * (saved_artworks.json + Artworks/) are listed, a tap opens one (its detail page, whence the
 * editor), and in edit mode a tap asks to delete it and the dialog's confirm removes it.
 */
@RunWith(RobolectricTestRunner::class)
class MyWorksTest {
    @get:Rule(order = 0)
    val snapshots = SnapshotApplyRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /** The shell's other tabs animate without end; the clock is moved by hand. */
    private fun frames() {
        compose.mainClock.advanceTimeBy(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun until(condition: () -> Boolean) {
        repeat(300) { if (condition()) return; frames(); Thread.sleep(20) }
        assertTrue(condition())
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun listsOpensAndDeletesTheSavedWorks() {
        val app: Application = ApplicationProvider.getApplicationContext()
        // CommonLibInitializer sets it from the manifest's startup provider, which Robolectric doesn't run.
        com.welnozo.keep.obfuscated.AppContextHolder.application = app
        ArtworkStorage.instance = null
        EditorSessionManager.instance = null
        val storage = ArtworkStorage.getInstance(app)
        storage.directory.mkdirs()
        val project = PixelArtProject(name = "小红", gridWidth = 2, gridHeight = 2)
        project.beads = List(2) { x -> List(2) { y -> Bead(x, y, 0xFFE53935.toInt(), 0, null) } }
        listOf("p1.json", "p2.json").forEach {
            File(storage.directory, it).writeText(storage.json.encodeToString(PixelArtProject.serializer(), project))
        }
        val first = Artwork("a1", "小红", 1_700_000_000_000L, 2, 2, 1, 4, null, "p1.json")
        val second = Artwork("a2", "小蓝", 1_700_000_100_000L, 2, 2, 1, 4, null, "p2.json")
        storage.artworks.value = listOf(first, second)
        storage.saveArtworkList()
        // The index on disk is what the tab lists after a restart.
        storage.artworks.value = emptyList()
        storage.loadIndex()

        compose.mainClock.autoAdvance = false
        val intent = Intent(app, MainActivity::class.java).putExtra("extra_select_tab", "MY_ARTWORKS")
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            until { shown("小红") && shown("小蓝") }
            // Newest first.
            assertEquals(listOf("a2", "a1"), storage.artworksFlow.value.map { it.id })
            compose.onNodeWithText("小蓝").performScrollTo().performClick()
            scenario.onActivity {
                val opened = shadowOf(it).nextStartedActivity
                assertEquals(ArtworkDetailActivity::class.java.name, opened.component?.className)
                assertEquals("a2", opened.getStringExtra("extra_artwork_id"))
            }

            compose.onNodeWithText("编辑").performScrollTo().performClick()
            frames()
            compose.onNodeWithText("小红").performScrollTo().performClick()
            until { shown("删除作品") }
            compose.onNodeWithText("删除").performClick()
            until { storage.artworksFlow.value.map { it.id } == listOf("a2") && !shown("小红") }
            until { !File(storage.directory, "p1.json").exists() }
            assertTrue(File(storage.directory, "p2.json").exists())
            // The index is written on the IO thread after the list changes.
            until { !File(app.filesDir, "saved_artworks.json").readText().contains("\"a1\"") }
        }
        // The stores are process-wide; the next test's application starts without them.
        ArtworkStorage.instance = null
        EditorSessionManager.instance = null
    }

    /** The tab's footer links open the channel's agreement pages under their string titles. */
    @Test
    fun legalLinksOpenTheAgreementPages() {
        val app: Application = ApplicationProvider.getApplicationContext()
        com.welnozo.keep.obfuscated.AppContextHolder.application = app
        compose.mainClock.autoAdvance = false
        val intent = Intent(app, MainActivity::class.java).putExtra("extra_select_tab", "MY_ARTWORKS")
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            until { shown("隐私政策") && shown("用户协议") }
            // The tab's scroll animates on a clock moved by hand, so the footer is reached by swipes.
            repeat(3) { compose.onRoot().performTouchInput { swipeUp() }; frames() }
            for ((link, page) in listOf("隐私政策" to "privacy_policy", "用户协议" to "user_agreement")) {
                compose.onNodeWithText(link).performClick()
                scenario.onActivity {
                    val opened = shadowOf(it).nextStartedActivity
                    assertEquals(WebViewActivity::class.java.name, opened.component?.className)
                    assertEquals("agreement/${page}_huawei.html", opened.getStringExtra("extra_asset_path"))
                    assertEquals(link, opened.getStringExtra("extra_title"))
                }
            }
        }
        ArtworkStorage.instance = null
        EditorSessionManager.instance = null
    }
}
