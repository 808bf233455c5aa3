package com.welnozo.keep.obfuscated

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.App
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.activity.ImportPreviewActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The import preview as the app starts it: ImportPreviewActivity with extra_image_uri shows the bead preview,
 * switching to photo conversion regrids it, confirming opens the editor on that pattern in the
 * brand's nearest colours, at the conversion scale its control steps to; an unreadable picture
 * shows the error and the page still closes. The compare view splits photo and pattern at its
 * handle, whose drag ends within 0.12–0.88, and the cell side's arrows and drag set the grid the
 * editor gets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ImportPreviewActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun open(uri: Uri) = ActivityScenario.launch<ImportPreviewActivity>(
        Intent(ApplicationProvider.getApplicationContext(), ImportPreviewActivity::class.java)
            .putExtra("extra_image_uri", uri.toString()),
    )

    // The preview applies its results through the main looper, which the rule's waits do not run.
    @OptIn(ExperimentalTestApi::class)
    private fun waitFor(matcher: SemanticsMatcher, count: Int = 1) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(matcher).fetchSemanticsNodes().size >= count
    }

    /** 开始制作 once the preview is done: the editor opens on the shared project, which is returned. */
    private fun ActivityScenario<ImportPreviewActivity>.confirmedProject(): PixelArtProject {
        waitFor(hasText("开始制作") and isEnabled())
        compose.onNodeWithText("开始制作").performClick()
        compose.waitForIdle()
        var project: PixelArtProject? = null
        onActivity { activity ->
            assertEquals(EditorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            project = activity.appViewModel.project.value
        }
        return project!!
    }

    /** A picture file: left half red, right half blue. */
    private fun redAndBluePicture(width: Int, height: Int): File {
        val picture = File(ApplicationProvider.getApplicationContext<App>().cacheDir, "photo.png")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) for (y in 0 until height) bitmap.setPixel(x, y, if (x < width / 2) Color.RED else Color.BLUE)
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return picture
    }

    @Test
    fun photoBecomesAPatternInTheEditorAndAnUnreadableOneShowsTheError() {
        val app = ApplicationProvider.getApplicationContext<App>()
        open(Uri.fromFile(redAndBluePicture(120, 60))).use { scenario ->
            waitFor(hasText("转换预览"))
            compose.onNodeWithText("图片转换").performClick()
            // Scale 1.0 puts 60 beads on the long side of the 2:1 photo; confirm is enabled once
            // that conversion is done.
            waitFor(hasText("60×30"))
            // The scale control's up arrow (the first of the two controls) steps it by 0.05: 63 beads.
            compose.onAllNodesWithContentDescription("增大")[0].performClick()
            waitFor(hasText("1.05×"))
            waitFor(hasText("63×32"))
            scenario.confirmedProject().let { project ->
                assertEquals(63, project.gridWidth)
                val beads = BeadColorCatalog.loadBeads(BeadBrand.MARD)
                assertEquals(beads[BeadMapper.nearestIndex(beads, 255, 0, 0)].argb(), project.beads[5][5]!!.color)
                assertEquals(beads[BeadMapper.nearestIndex(beads, 0, 0, 255)].argb(), project.beads[55][5]!!.color)
            }
        }

        open(Uri.fromFile(File(app.cacheDir, "missing.png"))).use { scenario ->
            waitFor(hasText("图片读取失败，请重新选择"))
            scenario.onActivity { activity ->
                activity.onBackPressedDispatcher.onBackPressed()
                assertTrue(activity.isFinishing)
            }
        }
    }

    /** A column of the drawn screen, at [x] of its width, shows [colour] somewhere. */
    private fun ActivityScenario<ImportPreviewActivity>.columnShows(x: Float, colour: Int): Boolean {
        var shows = false
        onActivity { activity ->
            val view = activity.window.decorView
            val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(android.graphics.Canvas(shot))
            shows = (0 until shot.height).any { shot.getPixel((shot.width * x).toInt(), it) == colour }
        }
        return shows
    }

    /** Waits until the drawn screen shows [colour] in the column at [x]: the photo is set off the main thread. */
    private fun ActivityScenario<ImportPreviewActivity>.waitUntilColumnShows(x: Float, colour: Int) =
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); columnShows(x, colour) }

    // Real graphics: the compare view is checked on the drawn screen.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCompareViewSplitsPhotoAndPatternAndTheSizeControlSetsTheGrid() {
        open(Uri.fromFile(redAndBluePicture(240, 120))).use { scenario ->
            // Bead-pattern mode: 4-pixel cells put 60×30 beads on the picture.
            waitFor(hasText("60×30"))
            waitFor(hasText("开始制作") and isEnabled())
            // The split starts in the middle: the photo left of it, the pattern (in bead colours,
            // none of them pure red or blue) right of it.
            scenario.waitUntilColumnShows(0.25f, Color.RED)
            assertFalse(scenario.columnShows(0.75f, Color.BLUE))
            // Dragging the handle to the right uncovers the photo's blue half there too.
            compose.onNodeWithText("格线").performTouchInput {
                down(center)
                repeat(10) { moveBy(Offset(40f, 0f)) }
                up()
            }
            scenario.waitUntilColumnShows(0.75f, Color.BLUE)
            assertTrue(scenario.columnShows(0.25f, Color.RED))
            // Dragged past the right end, the split settles at 0.88 of the view (16 dp in from each
            // side of the 411 dp screen): the photo shows at 0.86, the pattern at 0.90.
            compose.onNodeWithText("格线").performTouchInput {
                down(center)
                repeat(20) { moveBy(Offset(40f, 0f)) }
                up()
            }
            scenario.waitUntilColumnShows((16f + 0.86f * 379f) / 411f, Color.BLUE)
            assertFalse(scenario.columnShows((16f + 0.90f * 379f) / 411f, Color.BLUE))

            // The cell side's arrows (the first control's) step it (4 → 5 → 4 → 3) and the grid follows,
            // both in the metrics row and in the line under 单格边长.
            compose.onAllNodesWithContentDescription("增大")[0].performClick()
            waitFor(hasText("5"))
            waitFor(hasText("48×24"), count = 2)
            compose.onAllNodesWithContentDescription("减小")[0].performClick()
            waitFor(hasText("60×30"), count = 2)
            compose.onAllNodesWithContentDescription("减小")[0].performClick()
            waitFor(hasText("3"))
            waitFor(hasText("80×40"), count = 2)
            // Dragging the value 13 px, at 6 px a step, moves it two steps: 3 → 5.
            compose.onNodeWithText("3").performTouchInput {
                down(center)
                moveBy(Offset(13f, 0f))
                up()
            }
            waitFor(hasText("5"))
            waitFor(hasText("48×24"), count = 2)
            val project = scenario.confirmedProject()
            assertEquals(48 to 24, project.gridWidth to project.gridHeight)
        }
    }
}
