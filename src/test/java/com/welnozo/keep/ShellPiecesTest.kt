package com.welnozo.keep

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.BeadBrandPickerSheet
import com.welnozo.keep.obfuscated.BeadColorCatalog
import com.welnozo.keep.obfuscated.Geometry
import org.junit.Assert.assertEquals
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
 * Rules of the home shell's sheets: a brand tap only marks it until confirmed, and the empty-canvas
 * size follows the ratio and the boards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShellPiecesTest {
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

    @Test
    fun brandPickerConfirmsThePendingBrand() {
        val app: Application = ApplicationProvider.getApplicationContext()
        BeadColorCatalog.appContext = app
        var chosen: BeadBrand? = null
        compose.setContent {
            BeadBrandPickerSheet(selectedBrand = BeadBrand.MARD, enabled = true, onDismiss = {}, onBrandChange = { chosen = it })
        }
        compose.onNodeWithText(BeadBrand.HAMA.displayName()).performScrollTo().performClick()
        compose.waitForIdle()
        // A tap only marks the brand; the confirm button reports it.
        assertEquals(null, chosen)
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        assertEquals(BeadBrand.HAMA, chosen)
    }

    @Test
    fun emptyCanvasSizeFollowsRatioAndBoards() {
        assertEquals(29 to 29, Geometry.canvasSize(1.0, 1.0))
        assertEquals(58 to 33, Geometry.canvasSize(16.0 / 9.0, 2.0))
        assertEquals(33 to 58, Geometry.canvasSize(9.0 / 16.0, 2.0))
        assertEquals(6.0, Geometry.normalizePrecision(9.0), 0.0)
    }
}
