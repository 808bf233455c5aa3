package com.welnozo.keep.editor

import android.app.Application
import android.content.ComponentName
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.BeadCanvasUi
import com.welnozo.keep.obfuscated.BeadColorCatalog
import com.welnozo.keep.obfuscated.CodableColor
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.ExportType
import com.welnozo.keep.obfuscated.PaletteEntry
import com.welnozo.keep.obfuscated.PixelArtProject
import com.welnozo.keep.obfuscated.exportArtworkImage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * The editor screen on a small project: the brush paints the tapped cell, undo and redo step
 * through it, and the edited artwork exports to the album.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp-xxhdpi")
class EditorCanvasScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(object : TestWatcher() {
        override fun starting(description: Description) {
            val app: Application = ApplicationProvider.getApplicationContext()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    private fun newViewModel(): AppViewModel {
        val app: Application = ApplicationProvider.getApplicationContext()
        BeadColorCatalog.appContext = app
        EditorSessionManager.instance = null
        ArtworkStorage.instance = null
        return AppViewModel().apply {
            // A one-cell board: wherever the canvas is tapped on the grid, it is this cell.
            projectState.value = PixelArtProject(
                name = "测试",
                gridWidth = 1,
                gridHeight = 1,
                maxColors = 1,
                colorPalette = listOf(PaletteEntry(CodableColor.fromArgb(0xFFFF0000.toInt()), "A1", "红")),
            )
        }
    }

    @Test
    fun brushPaintsUndoAndRedo() {
        val vm = newViewModel()
        compose.setContent { BeadCanvasUi.renderCanvasScreen(vm, {}, Modifier) }
        // The bead layer is drawn off the main thread; painting waits for it.
        Thread.sleep(500)
        compose.waitForIdle()
        // The first-run tap guide covers the screen until it is tapped away.
        compose.onNodeWithText("选择画笔后点按或拖动画布即可放置拼豆，双指可缩放移动").performClick()
        compose.onNodeWithText("画笔").performClick()
        compose.waitForIdle()
        compose.onRoot().performTouchInput { click(center) }
        compose.waitForIdle()
        assertNotNull(vm.projectState.value!!.beads[0][0])

        compose.onNodeWithText("撤销").performClick()
        compose.waitForIdle()
        assertNull(vm.projectState.value!!.beads[0][0])

        compose.onNodeWithText("重做").performClick()
        compose.waitForIdle()
        assertEquals(0xFFFF0000.toInt(), vm.projectState.value!!.beads[0][0]!!.color)
    }

    @Test
    fun exportWritesAnImageToTheAlbum() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val vm = newViewModel()
        val message = runBlocking { exportArtworkImage(app, vm.projectState.value!!, ExportType.IMAGE) }
        assertTrue(message.isNotEmpty())
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).use {
            assertTrue(it != null && it.count > 0)
        }
    }
}
