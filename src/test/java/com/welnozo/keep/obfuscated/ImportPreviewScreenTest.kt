package com.welnozo.keep.obfuscated

import android.app.Application
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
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

/** The photo import preview (J27): the bead preview appears, the mode switches, confirming hands the pattern on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImportPreviewScreenTest {
    private val compose = createComposeRule()

    // The compose rule hosts its content in a plain ComponentActivity, which the app manifest does
    // not declare; it is registered before the rule starts it.
    @get:Rule
    val rules: TestRule = RuleChain.outerRule(object : TestWatcher() {
        override fun starting(description: Description) {
            val app: Application = ApplicationProvider.getApplicationContext()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    // The preview applies its results through the main looper, which the compose rule's waits do
    // not run: run it until the condition holds.
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            compose.waitForIdle()
        }
        assertTrue("preview not ready in time", condition())
    }

    @Test
    fun previewShowsBeadsAndConfirmHandsThePatternOn() {
        BeadColorCatalog.appContext = ApplicationProvider.getApplicationContext()
        val bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888)
        for (x in 0 until 120) for (y in 0 until 60) bitmap.setPixel(x, y, if (x < 60) Color.RED else Color.BLUE)
        val scope = CoroutineScope(SupervisorJob())
        val model = ImportPreviewViewModel(scope, bitmap, BeadBrand.MARD)
        var selected = 0
        compose.setContent {
            ImportPreviewScreen(viewModel = model, onCancel = {}, onSelect = { selected++ })
        }
        waitFor { model.patternResult.value != null && !model.dirty.value }
        compose.onNodeWithText("转换预览").assertIsDisplayed()
        compose.onNodeWithText("图片转换").performClick()
        waitFor { model.patternResult.value?.gridWidth == 60 && !model.dirty.value }
        // 60 x 30 beads in two colours.
        compose.onNodeWithText("1800颗").assertIsDisplayed()
        compose.onNodeWithText("开始制作").performClick()
        compose.waitForIdle()
        assertEquals(1, selected)
        scope.cancel()
    }
}
