/*
 * Tests the bead canvas's editing rules under Robolectric by calling the canvas entry points
 * directly on the shared AppViewModel's project, with no touch input. setUp gives each test a
 * fresh 3x3 project with a red and blue palette and clears the process-wide session and storage
 * singletons. The stroke, undo and redo helpers share one StrokeBuffer, RedrawSignal and undoStack
 * held in fields. The order of calls in a test is therefore the order of edits that undo and redo
 * walk back and forth through.
 */
package com.welnozo.keep.editor

import android.app.Application
import android.view.View
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.Bead
import com.welnozo.keep.obfuscated.BeadCanvasApplyAction
import com.welnozo.keep.obfuscated.BeadCanvasUi
import com.welnozo.keep.obfuscated.BeadColorCatalog
import com.welnozo.keep.obfuscated.CanvasMode
import com.welnozo.keep.obfuscated.CanvasSnapshot
import com.welnozo.keep.obfuscated.CanvasUndoAction
import com.welnozo.keep.obfuscated.CodableColor
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.FillDirection
import com.welnozo.keep.obfuscated.PaletteEntry
import com.welnozo.keep.obfuscated.PixelArtProject
import com.welnozo.keep.obfuscated.RedrawSignal
import com.welnozo.keep.obfuscated.ReplaceSide
import com.welnozo.keep.obfuscated.StrokeBuffer
import com.welnozo.keep.obfuscated.StrokeCell
import com.welnozo.keep.obfuscated.WebSyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bead canvas's editing rules on the shared view model: paint, erase, replace, undo, redo, region remove. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorCanvasTest {
    private lateinit var app: Application
    private lateinit var vm: AppViewModel
    /**
     * The alpha bit makes these Ints negative; Bead.color holds the same Int form, so assertEquals
     * compares them directly.
     */
    private val red = 0xFFFF0000.toInt()
    private val blue = 0xFF0000FF.toInt()

    // The canvas state a stroke works on.
    private val buffer = StrokeBuffer()
    private val redraw = RedrawSignal()
    /**
     * Strokes and apply actions push snapshots here and undo pops them; after one stroke and one
     * undo the list is empty again.
     */
    private val undoStack = mutableStateListOf<CanvasSnapshot>()
    private val mode = mutableStateOf(CanvasMode.BRUSH)
    /**
     * This is a 0-based palette position, while beads store a 1-based colorIndex: position 0
     * paints red with colorIndex 1, and position 1 paints blue with colorIndex 2.
     */
    private val selectedColorIndex = mutableIntStateOf(0)
    private val lastPainted = mutableIntStateOf(-1)
    private val strokeId = mutableStateOf("")
    private val strokeActive = mutableStateOf(false)
    private val syncEnabled = mutableStateOf(false)
    private val lastSound = mutableStateOf(0L)

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Reading a saved project refreshes its palette from the brand's catalog.
        BeadColorCatalog.appContext = app
        // Without these resets, instances built for an earlier test's application would carry over
        // into this one.
        EditorSessionManager.instance = null
        ArtworkStorage.instance = null
        vm = AppViewModel()
        // A 3x3 grid keeps counts small: the full grid is 9 cells, and its ring without the centre
        // is 8.
        vm.projectState.value = PixelArtProject(
            name = "测试",
            gridWidth = 3,
            gridHeight = 3,
            maxColors = 2,
            colorPalette = listOf(
                PaletteEntry(CodableColor.fromArgb(red), "A1", "红"),
                PaletteEntry(CodableColor.fromArgb(blue), "A2", "蓝"),
            ),
        )
    }

    /**
     * The !! holds because setUp always sets projectState before any test runs.
     */
    private fun project() = vm.projectState.value!!

    /**
     * Each call marks the stroke active, paints the cells in the current mode and colour, then
     * ends the stroke, so one call makes one undoable edit.
     */
    private fun stroke(cells: List<Pair<Int, Int>>) {
        val sync = WebSyncManager.getInstance(app)
        strokeActive.value = true
        BeadCanvasUi.paintCells(
            true, false, buffer, project(), redraw, null, vm, undoStack, mode, selectedColorIndex, sync,
            lastPainted, syncEnabled, View(app), lastSound, cells,
        )
        BeadCanvasUi.endStroke(buffer, false, null, redraw, vm, strokeId, strokeActive, project(), syncEnabled, sync)
    }

    /**
     * A new action is built on each call from throwaway states. Dispatchers.Unconfined runs any
     * launched work on the calling thread until it first suspends, so the effects are in place for
     * the next assertion.
     */
    private fun undo() = CanvasUndoAction(
        false, null, buffer, redraw, undoStack, vm, lastPainted, strokeId, mode, mutableStateOf<CodableColor?>(null),
        project(), mutableStateOf<Set<Int>>(emptySet()), CoroutineScope(Dispatchers.Unconfined), mutableIntStateOf(0),
    ).invoke()

    private fun redo() = BeadCanvasUi.redo(buffer, redraw, undoStack, vm, lastPainted, strokeId)

    @Test
    fun paintEraseAndReplaceChangeTheCells() {
        // Pairs are (x, y) and beads are indexed [x][y], so 1 to 0 lands in beads[1][0].
        stroke(listOf(0 to 0, 1 to 0))
        assertEquals(red, project().beads[0][0]!!.color)
        assertEquals(1, project().beads[1][0]!!.colorIndex)
        assertNull(project().beads[2][2])

        mode.value = CanvasMode.ERASER
        stroke(listOf(1 to 0))
        assertNull(project().beads[1][0])
        assertNotNull(project().beads[0][0])

        // Replace red with the palette's second colour, on the cells the highlight found.
        val highlight = mutableStateOf(setOf(0 * 10000 + 0))
        val sourceColor = mutableStateOf<CodableColor?>(CodableColor.fromArgb(red))
        val targetIndex = mutableIntStateOf(1)
        // The action is built from its one constructor, and the arguments must match that
        // constructor's order. The result is called as a plain () -> Unit.
        val replace = Class.forName("com.welnozo.keep.obfuscated.ReplaceConfirmAction").constructors.single()
        @Suppress("UNCHECKED_CAST")
        val action = replace.newInstance(
            true, project(), highlight, false, null, vm, sourceColor, mutableIntStateOf(0), targetIndex,
            mutableIntStateOf(1), undoStack, mutableStateOf(ReplaceSide.TARGET),
        ) as () -> Unit
        action()
        assertEquals(blue, project().beads[0][0]!!.color)
        assertEquals(2, project().beads[0][0]!!.colorIndex)
    }

    @Test
    fun replaceHighlightWithoutAnIndexTakesColoursWithinTolerance() {
        // Without a palette index the scan compares colours: 8/255 off still matches, 10/255 doesn't.
        project().beads = listOf(
            listOf(Bead(0, 0, red, 1, null), null, null),
            listOf(Bead(1, 0, 0xFFFF0800.toInt(), 0, null), null, null),
            listOf(Bead(2, 0, 0xFFFF0A00.toInt(), 0, null), null, null),
        )
        val highlight = mutableStateOf<Set<Int>>(emptySet())
        // runBlocking returns only after the job launched in its scope finishes, so the highlight
        // is final when asserted.
        runBlocking {
            BeadCanvasUi.launchRenderJob(
                project(), highlight, this, mutableStateOf<CodableColor?>(CodableColor.fromArgb(red)), mutableIntStateOf(0),
            )
        }
        // Key 0 is cell (0, 0) and key 10000 is cell (1, 0); cell (2, 0), 10/255 off, is left out.
        assertEquals(setOf(0, 10000), highlight.value)
    }

    @Test
    fun undoRestoresAndRedoReapplies() {
        stroke(listOf(2 to 1))
        // Redo must bring back this same revision number rather than issue a new one.
        val painted = project().beadsRevision
        assertEquals(red, project().beads[2][1]!!.color)

        undo()
        assertNull(project().beads[2][1])
        assertTrue(undoStack.isEmpty())

        redo()
        assertEquals(red, project().beads[2][1]!!.color)
        assertEquals(painted, project().beadsRevision)

        // A new edit after an undo drops what could have been redone.
        undo()
        // This stroke clears the redo side, so the following redo finds nothing and (2, 1) stays
        // empty.
        stroke(listOf(0 to 2))
        redo()
        assertNull(project().beads[2][1])
        assertEquals(red, project().beads[0][2]!!.color)
    }

    @Test
    fun backgroundRemoveErasesTheBorderRegion() {
        // A red ring around one blue bead.
        stroke((0 until 3).flatMap { x -> (0 until 3).map { y -> x to y } })
        selectedColorIndex.intValue = 1
        stroke(listOf(1 to 1))
        // The border's dominant colour is the 1-based index 1, which is red: all 8 border cells
        // are red.
        assertEquals(1, FillDirection.dominantBorderColor(project()))
        val region = FillDirection.select(project(), 1, FillDirection.EDGE, 0)
        assertEquals(8, region.size)
        val regionCells = mutableStateOf(region)
        val regionActive = mutableStateOf(true)
        BeadCanvasApplyAction(
            true, vm, false, strokeActive, buffer, null, redraw, strokeId, project(), syncEnabled,
            WebSyncManager.getInstance(app), undoStack, regionCells, mutableIntStateOf(1), regionActive,
        ).invoke()
        // Removing the 8-cell ring leaves only the blue centre bead.
        assertEquals(1, project().countBeads())
        assertEquals(blue, project().beads[1][1]!!.color)
        assertTrue(regionCells.value.isEmpty())
        // A single undo reverses the whole region removal, bringing the count back to 9.
        undo()
        assertEquals(9, project().countBeads())
    }

    @Test
    fun toleranceTakesNearColoursIntoTheRegion() {
        // A red ring with one bead of a near red (10/255 off in green and blue) on its edge.
        vm.projectState.value = project().copy(
            colorPalette = project().colorPalette + PaletteEntry(CodableColor.fromArgb(0xFFFF0A0A.toInt()), "A3", "浅红"),
        )
        // The palette now has three entries, so position 2 is the near red, with colorIndex 3.
        stroke((0 until 3).flatMap { x -> (0 until 3).map { y -> x to y } })
        selectedColorIndex.intValue = 2
        stroke(listOf(1 to 0))
        selectedColorIndex.intValue = 1
        stroke(listOf(1 to 1))
        // Tolerance 0 takes the exact colour only; 10 allows 0.022, still short of the near red; 40 allows 0.058.
        assertEquals(7, FillDirection.select(project(), 1, FillDirection.EDGE, 0).size)
        // Every exact-red cell here lies on the border, so ALL and EDGE give the same count of 7.
        assertEquals(7, FillDirection.select(project(), 1, FillDirection.ALL, 10).size)
        assertEquals(8, FillDirection.select(project(), 1, FillDirection.EDGE, 40).size)
    }
}
