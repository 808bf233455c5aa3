package com.welnozo.keep.emoji

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.ImageLoader
import coil.decode.DataSource
import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import com.welnozo.keep.MainActivity
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.activity.EmojiLabActivity
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.ImportSource
import com.welnozo.keep.obfuscated.appViewModel
import java.io.IOException
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The emoji lab as Home's emoji button opens it, on the bundled emoji_metadata.db: the lab
 * holds the shared view model's converting flag while open and lists the database's emojis in its
 * picker panel; a pair without a combination shows the empty preview, reset and a slot's clear
 * empty the slots, and the combined image of two picked emojis becomes a bead pattern that opens
 * the editor (with the from-emoji-lab extra). Offline: Coil answers only the combination URLs (the
 * Twemoji pictures show their placeholder).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EmojiLabActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var combinationsServed = true

    @Before
    fun serveCombinationsOnly() {
        // The process-wide managers outlive one test's application; each test starts without them.
        ArtworkStorage.instance = null
        EditorSessionManager.instance = null
        val combined = Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }
        Coil.setImageLoader(
            ImageLoader.Builder(app).components {
                add(object : Interceptor {
                    override suspend fun intercept(chain: Interceptor.Chain): ImageResult =
                        if (combinationsServed && chain.request.data.toString().contains("emojikitchen")) {
                            SuccessResult(BitmapDrawable(app.resources, combined), chain.request, DataSource.NETWORK)
                        } else {
                            ErrorResult(null, chain.request, IOException("offline"))
                        }
                })
            }.build()
        )
    }

    /**
     * Opens the lab as Home's emoji button does (the tab bar's orb, the one clickable without a
     * label, at the bar's end) and waits for its picker's emojis. The lab's loader and background
     * animate without end, so from there the frame clock is moved by hand.
     */
    private fun openFromHome(): ActivityScenario<EmojiLabActivity> {
        val lab = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java)).use {
            val orb = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .filter { it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null }
                .maxBy { it.boundsInRoot.bottom + it.boundsInRoot.right }
            compose.onNode(SemanticsMatcher("the emoji orb") { it.id == orb.id }).performClick()
            shadowOf(app).nextStartedActivity
        }
        assertEquals(EmojiLabActivity::class.java.name, lab.component?.className)
        compose.mainClock.autoAdvance = false
        val scenario = ActivityScenario.launch<EmojiLabActivity>(lab)
        until("the picker's emojis") { described("grinning face") }
        return scenario
    }

    private fun until(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    private fun described(name: String) = compose.onAllNodes(hasContentDescription(name)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Picks from the picker panel, once it has opened: its cells come after the slot cards, which
     * show a picked emoji too.
     */
    private fun pick(name: String) {
        compose.mainClock.advanceTimeBy(1_000)
        compose.onAllNodesWithContentDescription(name).onLast().performClick()
    }

    @Test
    fun picksTwoEmojisIntoTheSlotsAndOpensTheEditorOnTheirCombination() {
        openFromHome().use { scenario ->
            lateinit var activity: EmojiLabActivity
            scenario.onActivity { activity = it }
            val viewModel = activity.appViewModel
            assertTrue(viewModel.converting.value)
            for (name in listOf("face with tears of joy", "cat face", "dog face", "pizza", "red heart")) {
                compose.onAllNodesWithContentDescription(name).onFirst().assertExists()
            }
            // The same emoji twice has no combination in the database: the empty preview.
            pick("grinning face")
            pick("grinning face")
            until("the empty preview") { shown("这两个表情还不能合成，换一个试试") }
            assertFalse(shown("用这张图开始拼豆"))
            // Reset empties both slots.
            compose.onNodeWithText("重新开始").performClick()
            until("two empty slots") { shown("表情一") && shown("表情二") }
            assertFalse(shown("这两个表情还不能合成，换一个试试"))

            pick("grinning face")
            pick("cat face")
            until("the combination") { described("合成结果") }
            // Clearing the second slot empties it and drops the combination; the picker fills it again.
            compose.onAllNodesWithContentDescription("清除").onLast().performClick()
            until("the second slot emptied") { shown("表情二") && !described("合成结果") }
            pick("cat face")
            until("the combination again") { described("合成结果") && shown("用这张图开始拼豆") }
            compose.onNodeWithText("用这张图开始拼豆").performClick()

            // The import converts off the main thread, then the lab opens the editor.
            until("the editor") { shadowOf(activity).peekNextStartedActivity() != null }
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(EditorActivity::class.java.name, started.component?.className)
            assertTrue(started.getBooleanExtra("extra_from_emoji_lab", false))
            val project = viewModel.project.value
            assertNotNull(project)
            assertTrue(project!!.countBeads() > 0)
            assertEquals(ImportSource.emojiLab, viewModel.importSource)
        }
    }

    @Test
    fun aFailedLoadShowsItsMessageAndATapOnThePreviewCombinesAgain() {
        combinationsServed = false
        openFromHome().use {
            pick("grinning face")
            pick("cat face")
            until("the load failure") { shown("合成图加载失败，请检查网络") }
            assertFalse(shown("用这张图开始拼豆"))
            // Back online, a tap on the preview card loads the pair again.
            combinationsServed = true
            compose.onNodeWithText("合成图加载失败，请检查网络").performClick()
            until("the combination") { described("合成结果") && shown("用这张图开始拼豆") }
        }
    }
}
