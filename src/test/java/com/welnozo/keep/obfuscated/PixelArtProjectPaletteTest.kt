/*
 * Checks refreshPalette, which rebuilds a project's palette, its per-index cell counts and each
 * bead's colorIndex from the brand catalog. The first test covers a fresh build followed by a
 * repeated call. The second covers a maxColors limit that folds a third colour into one of the
 * kept ones.
 */
package com.welnozo.keep.obfuscated

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PixelArtProjectPaletteTest {
    @Test
    fun refreshPaletteRebuildsFromBrandCatalog() {
        BeadColorCatalog.appContext = ApplicationProvider.getApplicationContext()
        val project = PixelArtProject(name = "测试", gridWidth = 2, gridHeight = 2, brandId = BeadBrand.MARD.id)
        // Two black cells and one dark grey (MARD W1 and W2), none with a palette yet.
        project.beads = listOf(
            listOf(Bead(0, 0, 0xFF000000.toInt(), 0, null), Bead(0, 1, 0xFF000000.toInt(), 0, null)),
            listOf(Bead(1, 0, 0xFF1A1A1A.toInt(), 0, null), null),
        )
        // The revision is recorded so the test can tell whether a call changed the beads.
        val revision = project.beadsRevision
        project.refreshPalette()
        assertEquals(revision + 1, project.beadsRevision)
        assertEquals(2, project.colorPalette.size)
        // Palette indices start at 1, and the map goes from index to number of cells: two black
        // cells and one grey.
        assertEquals(mapOf(1 to 2, 2 to 1), project.colorDistribution)
        assertEquals(1, project.beads[0][0]!!.colorIndex)
        assertEquals(2, project.beads[1][0]!!.colorIndex)
        assertEquals(3, project.countBeads())
        // A second call finds everything matching and changes nothing.
        project.refreshPalette()
        // When nothing changes, beadsRevision is not bumped.
        assertEquals(revision + 1, project.beadsRevision)
        // The first legend item reports two cells.
        assertTrue(project.legendItems().first().count == 2)
    }

    @Test
    fun mergedColorWithoutBeadIdTakesNearestKeptColor() {
        BeadColorCatalog.appContext = ApplicationProvider.getApplicationContext()
        val project = PixelArtProject(name = "测试", gridWidth = 3, gridHeight = 3, maxColors = 2, brandId = BeadBrand.MARD.id)
        // Red ×5, blue ×3 and one near-blue, none with a bead id; the limit keeps red and blue.
        val colors = List(5) { 0xFFFF0000.toInt() } + List(3) { 0xFF0000FF.toInt() } + 0xFF1010E0.toInt()
        // Cell [x][y] takes colors[x*3 + y]. That makes [0][0..2] and [1][0..1] red, [1][2],
        // [2][0] and [2][1] blue, and [2][2] the near-blue.
        project.beads = List(3) { x -> List(3) { y -> Bead(x, y, colors[x * 3 + y], 0, null) } }
        project.refreshPalette()
        assertEquals(2, project.colorPalette.size)
        val blue = project.beads[2][0]!!
        val nearBlue = project.beads[2][2]!!
        assertEquals(2, blue.colorIndex)
        assertEquals(blue.colorIndex, nearBlue.colorIndex)
        assertEquals(blue.color, nearBlue.color)
        // Red keeps its 5 cells, and blue gains the near-blue cell: 3 + 1 = 4.
        assertEquals(mapOf(1 to 5, 2 to 4), project.colorDistribution)
    }
}
