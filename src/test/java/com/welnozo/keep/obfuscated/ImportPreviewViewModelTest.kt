/*
 * Drives ImportPreviewViewModel directly on a 120×60 bitmap that is red on the left and blue on
 * the right, with no activity and under a scope the test owns. Each settings call (prepareOnEnter,
 * selectMode, updateScale, moveGridRight) starts work whose result is applied on the main looper.
 * So every call is followed by idleMainLooperUntil, which waits for the expected patternResult and
 * for dirty to turn false before anything is asserted.
 */
package com.welnozo.keep.obfuscated

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.idleMainLooperUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImportPreviewViewModelTest {
    /**
     * The split is at width / 2: for 120 pixels, columns 0–59 are red and columns 60–119 are blue.
     */
    private fun twoColourBitmap(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) for (y in 0 until height) {
            bitmap.setPixel(x, y, if (x < width / 2) Color.RED else Color.BLUE)
        }
        return bitmap
    }

    // The preview applies its results on the main thread: run its queue until the condition holds.
    @Test
    fun previewShowsBeadsInTheBrandsColoursAndFollowsTheSettings() {
        // Set before loadBeads is called.
        BeadColorCatalog.appContext = ApplicationProvider.getApplicationContext()
        val beads = BeadColorCatalog.loadBeads(BeadBrand.MARD)
        val red = beads[BeadMapper.nearestIndex(beads, 255, 0, 0)]
        // With SupervisorJob, one failing child does not cancel the scope. The scope is cancelled
        // at the end of each test, so no work outlives it.
        val scope = CoroutineScope(SupervisorJob())
        val model = ImportPreviewViewModel(scope, twoColourBitmap(120, 60), BeadBrand.MARD)
        // Bead-pattern mode first: the grid fitted to the picture, 4-pixel cells by default.
        model.prepareOnEnter()
        idleMainLooperUntil("the preview") { model.patternResult.value != null && !model.dirty.value }
        // 120 pixels across in 4-pixel cells gives 30 beads.
        assertEquals(30, model.patternResult.value!!.gridWidth)
        // Photo conversion: scale 1.0 puts 60 beads on the long side, in the brand's nearest colours.
        model.selectMode(ImportMode.IMAGE_CONVERT)
        idleMainLooperUntil("the preview") { model.patternResult.value?.gridWidth == 60 && !model.dirty.value }
        val project = model.patternResult.value!!
        assertEquals(30, project.gridHeight)
        // Column 5 of 60 lies in the red half, so it must hold the bead that nearestIndex picks
        // for pure red.
        assertEquals(red.argb(), project.beads[5][5]!!.color)
        assertEquals(2, model.previewWidth.value)
        assertEquals(60 * 30, model.previewHeight.value)
        // A smaller scale gives a smaller grid.
        model.updateScale(0.5f)
        // Scale 0.5 halves the 60 beads on the long side to 30.
        idleMainLooperUntil("the preview") { model.patternResult.value?.gridWidth == 30 && !model.dirty.value }
        // Confirming hands the pattern on.
        var confirmed = false
        // confirmed is checked with no idling in between, so confirmImport must call its callback
        // before it returns.
        model.confirmImport { confirmed = true }
        assertTrue(confirmed)
        scope.cancel()
    }

    @Test
    fun panningTheBeadGridKeepsThePatternSizeAndMovesTheFrame() {
        BeadColorCatalog.appContext = ApplicationProvider.getApplicationContext()
        val scope = CoroutineScope(SupervisorJob())
        val model = ImportPreviewViewModel(scope, twoColourBitmap(120, 60), BeadBrand.MARD)
        model.prepareOnEnter()
        idleMainLooperUntil("the preview") { model.patternResult.value != null && !model.dirty.value }
        val frame = model.previewFrame.value!!
        // The counter is read before the pan so that the wait below can tell a new result from the
        // one already shown.
        val updates = model.updateCounter.value
        model.moveGridRight()
        idleMainLooperUntil("the panned preview") { model.updateCounter.value > updates && !model.dirty.value }
        assertEquals(30, model.patternResult.value!!.gridWidth)
        // One step right moves the frame's offsetX by exactly 1, while the grid stays 30 wide.
        assertEquals(frame.offsetX + 1, model.previewFrame.value!!.offsetX)
        scope.cancel()
    }
}
