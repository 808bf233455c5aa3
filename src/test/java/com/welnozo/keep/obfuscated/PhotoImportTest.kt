/*
 * Checks that a picture becomes a bead grid in one brand's colours in three ways: through
 * BitmapGridDecoder directly, through AppViewModel.importBitmap publishing the grid as its
 * project, and through decodeImportBitmap reading a picture file. Every input is the two-colour
 * bitmap built below, so each expected cell follows from its column alone. The first two tests
 * point BeadColorCatalog at the Robolectric application before any catalog lookup.
 */
package com.welnozo.keep.obfuscated

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoImportTest {
    /** Left half pure red, right half pure blue. */
    private fun twoColourBitmap(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) for (y in 0 until height) {
            // With width 120 the split falls at x = 60: columns 0–59 are red and 60–119 are blue.
            // With an odd width, the middle column goes to the blue side.
            bitmap.setPixel(x, y, if (x < width / 2) Color.RED else Color.BLUE)
        }
        return bitmap
    }

    @Test
    fun photoBecomesBeadsInTheBrandsNearestColours() {
        BeadColorCatalog.appContext = ApplicationProvider.getApplicationContext()
        val beads = BeadColorCatalog.loadBeads(BeadBrand.MARD)
        // The expected colours come from the same nearest-colour lookup over the MARD catalog, so
        // the test holds whatever bead codes the catalog contains.
        val red = beads[BeadMapper.nearestIndex(beads, 255, 0, 0)]
        val blue = beads[BeadMapper.nearestIndex(beads, 0, 0, 255)]
        val project = BitmapGridDecoder(twoColourBitmap(120, 60), 0.5, BeadBrand.MARD, 48).decode()
        assertNotNull(project)
        project!!
        // Scale 0.5 puts 30 beads on the long side; the short side follows the 2:1 image.
        assertEquals(30, project.gridWidth)
        assertEquals(15, project.gridHeight)
        // Beads are indexed [column][row]. Column 2 lies in the left half of the 30-column grid
        // and column 27 in the right half, both on row 7, the middle of 15 rows.
        assertEquals(red.argb(), project.beads[2][7]!!.color)
        assertEquals(blue.argb(), project.beads[27][7]!!.color)
        // Only the two matched beads appear in the grid, so the palette has exactly two entries.
        assertEquals(2, project.colorPalette.size)
        // A smaller scale gives a smaller grid.
        val small = BitmapGridDecoder(twoColourBitmap(120, 60), 0.25, BeadBrand.MARD, 48).decode()!!
        assertEquals(15, small.gridWidth)
    }

    @Test
    fun importBitmapMakesTheSharedProject() = runBlocking {
        BeadColorCatalog.appContext = ApplicationProvider.getApplicationContext()
        val viewModel = AppViewModel()
        viewModel.appContext = ApplicationProvider.getApplicationContext()
        viewModel.importBitmap(
            twoColourBitmap(80, 80), BeadBrand.MARD,
            config = ImportConfig(mode = ImportMode.IMAGE_CONVERT, gridSize = 48, aspectOption = 0.5),
        )
        val project = viewModel.project.value
        assertNotNull(project)
        assertEquals(30, project!!.gridWidth)
        // An 80×80 picture at scale 0.5 gives a 30×30 grid, and a count of 900 means every cell
        // holds a bead.
        assertTrue(project.countBeads() == 30 * 30)
        // A fresh view model shows revision 1 after a single import.
        assertEquals(1, viewModel.revisionCounter.value)
    }

    @Test
    fun decodeImportBitmapReadsAPictureAndRefusesTheRest() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = AppViewModel()
        viewModel.appContext = context
        val picture = java.io.File(context.cacheDir, "small.png")
        // PNG keeps the 8×6 pixels exactly, and the file sits in the app cache so a file Uri can
        // reach it.
        picture.outputStream().use { twoColourBitmap(8, 6).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val bitmap = viewModel.decodeImportBitmap(android.net.Uri.fromFile(picture))
        assertNotNull(bitmap)
        assertEquals(8, bitmap!!.width)
        // A file that was never written gives null rather than an exception.
        assertNull(viewModel.decodeImportBitmap(android.net.Uri.fromFile(java.io.File(context.cacheDir, "missing.png"))))
    }
}
