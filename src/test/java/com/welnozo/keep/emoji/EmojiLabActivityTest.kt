package com.welnozo.keep.emoji

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.ImageLoader
import coil.decode.DataSource
import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import com.welnozo.keep.App
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.activity.EmojiLabActivity
import com.welnozo.keep.obfuscated.ImportSource
import com.welnozo.keep.obfuscated.appViewModel
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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

/**
 * EmojiLabActivity from the app (J28) on the bundled emoji_metadata.db: the lab holds the shared
 * view model's converting flag while open and lists the database's emojis; a pair without a
 * combination shows the empty state, reset clears the picks, and the combined image of two picked
 * emojis becomes a bead pattern that opens the editor (with the from-emoji-lab extra). Offline:
 * Coil answers only the combination URLs (the Twemoji pictures show their placeholder).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EmojiLabActivityTest {
    private val compose = createAndroidComposeRule<EmojiLabActivity>()

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(object : TestWatcher() {
        override fun starting(description: Description) {
            val app: App = ApplicationProvider.getApplicationContext()
            val combined = Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }
            Coil.setImageLoader(
                ImageLoader.Builder(app).components {
                    add(object : Interceptor {
                        override suspend fun intercept(chain: Interceptor.Chain): ImageResult =
                            if (chain.request.data.toString().contains("emojikitchen")) {
                                SuccessResult(BitmapDrawable(app.resources, combined), chain.request, DataSource.NETWORK)
                            } else {
                                ErrorResult(null, chain.request, IOException("offline"))
                            }
                    })
                }.build()
            )
        }
    }).around(compose)

    private fun pick(name: String) = compose.onAllNodesWithContentDescription(name).onLast().performClick()

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun listsEmojisShowsEmptyPairResetsAndOpensTheEditorOnTheCombination() {
        val activity = compose.activity
        val viewModel = activity.appViewModel
        assertTrue(viewModel.converting.value)

        compose.waitUntilAtLeastOneExists(hasContentDescription("grinning face"), 60_000)
        for (name in listOf("face with tears of joy", "cat face", "dog face", "pizza", "red heart")) {
            compose.onAllNodesWithContentDescription(name).onFirst().assertExists()
        }
        // The same emoji twice has no combination in the database.
        pick("grinning face")
        pick("grinning face")
        compose.waitUntilAtLeastOneExists(hasText("这两个表情还不能合成，换一个试试"), 5_000)
        compose.onNodeWithText("用这张图开始拼豆").assertDoesNotExist()
        // Reset empties both slots.
        compose.onNodeWithText("重新开始").performClick()
        compose.onNodeWithText("表情一").assertExists()
        compose.onNodeWithText("表情二").assertExists()

        pick("grinning face")
        pick("cat face")
        compose.waitUntilAtLeastOneExists(hasContentDescription("合成结果"), 60_000)
        compose.onNodeWithText("用这张图开始拼豆").performClick()

        // The import converts off the main thread, then the lab opens the editor.
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).peekNextStartedActivity() != null
        }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("extra_from_emoji_lab", false))
        val project = viewModel.project.value
        assertNotNull(project)
        assertTrue(project!!.countBeads() > 0)
        assertEquals(ImportSource.emojiLab, viewModel.importSource)
    }
}
