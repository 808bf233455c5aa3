package com.welnozo.keep.editor

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.ad.AdConfig
import com.welnozo.ad.AdRemoteConfig
import com.welnozo.keep.App
import com.welnozo.keep.MainActivity
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.Bead
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.BeadColorCatalog
import com.welnozo.keep.obfuscated.CodableColor
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.LastProjectRestorer
import com.welnozo.keep.obfuscated.PaletteEntry
import com.welnozo.keep.obfuscated.PixelArtProject
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The editor reached from the main screen the app starts on: a blank canvas painted in colours
 * picked while the brush is on, and the last unsaved project offered again at the next start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EditorFromHomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: App = ApplicationProvider.getApplicationContext()
    private val vm: AppViewModel = ViewModelProvider(app).get(AppViewModel::class.java)

    /** The process-wide managers outlive one test's application; ads stay off. */
    @Before
    fun freshStart() {
        EditorSessionManager.instance = null
        ArtworkStorage.instance = null
        AdConfig.applyRemote(AdRemoteConfig("5000001", "101", "102", "103", "104", "105", "106", defaultAdsEnabled = false))
    }

    private fun launchMain() = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java))

    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun waitForText(text: String) = waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The intent with which the main screen started the editor. */
    private fun editorIntent(): Intent {
        var next: Intent? = null
        waitUntil {
            next = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == EditorActivity::class.java.name }
            next != null
        }
        return next!!
    }

    /** The editor launched as the system would, once the main screen has gone behind it. */
    private fun launchEditor(intent: Intent): ActivityScenario<EditorActivity> {
        return ActivityScenario.launch<EditorActivity>(intent).also {
            // The bead layer is drawn off the main thread; painting waits for it.
            Thread.sleep(500)
            compose.waitForIdle()
        }
    }

    /** The painted cells of the editor's project (column * 10000 + row) with their colours. */
    private fun painted() = vm.projectState.value!!.beads.flatMapIndexed { x, column ->
        column.mapIndexedNotNull { y, bead -> bead?.let { x * 10000 + y to it.color } }
    }.toMap()

    @Test
    fun aColourPickedWithTheBrushOnPaintsAtOnce() {
        val intent = launchMain().use {
            compose.onNodeWithText("空画布").performClick()
            compose.onNodeWithText("创建").performClick()
            editorIntent()
        }
        val (first, second) = BeadColorCatalog.loadBeads(BeadBrand.MARD).take(2)
        launchEditor(intent).use {
            compose.onNodeWithText("画笔").performClick()
            var cell = -1
            for (colour in listOf(first, second, first)) {
                compose.onNodeWithText("+颜色").performClick()
                compose.onAllNodesWithText(colour.id).onFirst().performClick()
                compose.waitForIdle()
                compose.onRoot().performTouchInput { click(center) }
                // The tapped cell, the same each time, takes the colour just picked.
                waitUntil { painted().values.toList() == listOf(colour.argb()) }
                if (cell < 0) cell = painted().keys.single() else assertEquals(cell, painted().keys.single())
            }
        }
    }

    @Test
    fun theLastUnsavedProjectIsOfferedAtTheNextStart() {
        val red = CodableColor.fromArgb(0xFFFF0000.toInt())
        fun leaveUnsaved(name: String): PixelArtProject {
            val project = PixelArtProject(name = name, gridWidth = 4, gridHeight = 3, colorPalette = listOf(PaletteEntry(red, "X1", "红")), beadsRevision = 5L)
            project.beads = List(4) { x -> List(3) { y -> if (x == y) Bead(x = x, y = y, color = red.argb(), colorIndex = 1) else null } }
            project.recount()
            val json = EditorSessionManager.getInstance(app).json.encodeToString(PixelArtProject.serializer(), project)
            File(app.filesDir, "last_worked_bead_project.json").writeText(json)
            // What App.onCreate runs at each start.
            runBlocking { LastProjectRestorer(app).run() }
            return project
        }
        leaveUnsaved("小猫")
        launchMain().use {
            waitForText("「小猫」有未保存的修改，要继续编辑吗？")
            compose.onNodeWithText("不用了").performClick()
            compose.onNodeWithText("「小猫」有未保存的修改，要继续编辑吗？").assertDoesNotExist()
        }
        // Declined, it is not offered again; another unsaved project is, and 继续编辑 opens it.
        val other = leaveUnsaved("小狗")
        val intent = launchMain().use {
            waitForText("「小狗」有未保存的修改，要继续编辑吗？")
            compose.onNodeWithText("「小猫」有未保存的修改，要继续编辑吗？").assertDoesNotExist()
            compose.onNodeWithText("继续编辑").performClick()
            editorIntent()
        }
        launchEditor(intent).use {
            val opened = vm.projectState.value!!
            assertEquals(other.projectId, opened.projectId)
            // Its cells, in its palette's colour (refreshed from the brand's catalog when read).
            assertEquals(other.beads.map { c -> c.map { it?.colorIndex } }, opened.beads.map { c -> c.map { it?.colorIndex } })
            assertTrue(compose.onAllNodesWithText("小狗").fetchSemanticsNodes().isNotEmpty())
        }
    }
}
