package com.welnozo.keep.emoji

import android.app.Application
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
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
import com.welnozo.keep.obfuscated.EmojiLabParams
import com.welnozo.keep.obfuscated.EmojiLabScreen
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/**
 * The emoji lab screen (J28) on the bundled emoji_metadata.db: the grid lists its emojis, two
 * picks show their combination, reset clears both, a pair without a combination shows the empty
 * state, and the start button hands the combined image on. No network here: Coil answers the
 * combination URLs with a plain image and fails every other request (the Twemoji pictures then show
 * their placeholder).
 */
@RunWith(RobolectricTestRunner::class)
// A phone-sized screen, so the whole lab (preview card and start button) is laid out.
@Config(application = Application::class, qualifiers = "w411dp-h891dp-xxhdpi")
class EmojiLabScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(object : TestWatcher() {
        override fun starting(description: Description) {
            val app: Application = ApplicationProvider.getApplicationContext()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Before
    fun offlineImageLoader() {
        val app: Application = ApplicationProvider.getApplicationContext()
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

    private fun pick(name: String) = compose.onAllNodesWithContentDescription(name).onLast().performClick()

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun picksTwoShowsTheirCombinationResetsAndStarts() {
        var started: Bitmap? = null
        compose.setContent { EmojiLabScreen(EmojiLabParams {}, { started = it }, false) }
        // All seven emojis of the database are listed.
        compose.waitUntilAtLeastOneExists(hasContentDescription("grinning face"), 10_000)
        for (name in listOf("grinning face", "face with tears of joy", "cat face", "dog face", "pizza", "red heart")) {
            compose.onAllNodesWithContentDescription(name).onFirst().assertExists()
        }

        pick("grinning face")
        pick("pizza")
        compose.waitUntilAtLeastOneExists(hasContentDescription("合成结果"), 10_000)
        compose.onNodeWithText("用这张图开始拼豆").performClick()
        assertNotNull(started)
        assertEquals(72, started!!.width)

        // Reset empties both slots and opens the grid for the first one again.
        compose.onNodeWithText("重新开始").performClick()
        compose.onNodeWithText("表情一").assertExists()
        compose.onNodeWithText("表情二").assertExists()
        compose.onNodeWithText("用这张图开始拼豆").assertDoesNotExist()

        // The same emoji twice has no combination in the database: the empty state shows.
        pick("grinning face")
        pick("grinning face")
        compose.waitUntilAtLeastOneExists(hasText("这两个表情还不能合成，换一个试试"), 5_000)
        compose.onNodeWithText("用这张图开始拼豆").assertDoesNotExist()
    }
}
