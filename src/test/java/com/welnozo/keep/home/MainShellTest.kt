/*
 * Launches MainActivity through ActivityScenario with the extra_select_tab extra and drives its
 * Compose content with an empty compose rule, which finds nodes in whichever activity is showing.
 * The first test covers picking a tab from the extra and the two-press back exit. The second
 * covers a brand chosen in a dialog: it is saved, read again by a second launch in the same test,
 * and used for the blank project that opens the editor.
 */
package com.welnozo.keep.home

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.MainActivity
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.appViewModel
import com.welnozo.keep.obfuscated.loadBeadBrand
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main shell as the app starts it (App, MainActivity from the manifest), without the store. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    /**
     * An empty rule hosts no content of its own; it only finds and clicks the nodes MainActivity
     * sets.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The process-wide managers outlive one test's application; each test starts without them. */
    @Before
    fun forgetSingletons() {
        EditorSessionManager.instance = null
        ArtworkStorage.instance = null
    }

    /**
     * The tab goes in as a String extra; launch(null) puts the key with a null value.
     */
    private fun launch(tab: String?) =
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("extra_select_tab", tab))

    @Test
    fun opensTheRequestedTabFallsBackOnAnUnknownOneAndExitsOnTheSecondBack() {
        // The unknown name still shows Home, which has 拼豆艺术 as its header text.
        launch("NO_SUCH_TAB").use { compose.onNodeWithText("拼豆艺术").assertExists() }
        launch("MATERIAL").use { scenario ->
            compose.onNodeWithText("拼豆素材").assertExists()
            // The extra is consumed, so a recreation would not ask for the tab again.
            scenario.onActivity { assertFalse(it.intent.hasExtra("extra_select_tab")) }
            // Switching tabs within the activity, and the assertion after it, confirms the 灵感
            // tab's subtitle is shown.
            compose.onNodeWithText("灵感").performClick()
            compose.onNodeWithText("创意模板专题 · 点卡片一键开画").assertExists()
            // The first back press leaves the activity running; only the second one finishes it.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            scenario.onActivity { assertFalse(it.isFinishing) }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun aPickedBrandIsKeptAndTheEmptyCanvasOpensTheEditorInIt() {
        launch(null).use {
            // Tapping the current brand's name opens the brand chooser, and HAMA is scrolled into
            // view because the list can reach past the screen.
            compose.onNodeWithText(BeadBrand.MARD.displayName()).performClick()
            compose.onNodeWithText(BeadBrand.HAMA.displayName()).performScrollTo().performClick()
            compose.onNodeWithText("确定").performClick()
            compose.onNodeWithText(BeadBrand.HAMA.displayName()).assertExists()
            // Saving is not immediate, so the stored brand is polled for up to 60 seconds;
            // loadBeadBrand is a suspend function, hence runBlocking.
            compose.waitUntil(60_000) { runBlocking { loadBeadBrand(app) } == BeadBrand.HAMA }
        }
        // The next start reads the saved brand; the empty canvas is made in it.
        launch(null).use { scenario ->
            compose.waitUntil(60_000) { compose.onAllNodesWithText(BeadBrand.HAMA.displayName()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("空画布").performClick()
            compose.onNodeWithText("创建").performClick()
            // The blank project is made on the view model's scope after the saved brand is read.
            val deadline = System.currentTimeMillis() + 60_000
            // peekNextStartedActivity leaves the intent in place. The sleep gives the background
            // work wall-clock time, and waitForIdle lets compose settle between checks.
            while (shadowOf(app).peekNextStartedActivity()?.component?.className != EditorActivity::class.java.name) {
                assertTrue(System.currentTimeMillis() < deadline)
                Thread.sleep(50)
                compose.waitForIdle()
            }
            scenario.onActivity {
                val project = it.appViewModel.project.value!!
                // The blank canvas is 29 by 29, and its brand id must be HAMA's, as read back from
                // storage at this launch.
                assertEquals(29 to 29, project.gridWidth to project.gridHeight)
                assertEquals(BeadBrand.HAMA.id, project.brandId)
            }
        }
    }
}
