/*
 * Checks three helpers used by the column page on their own, with no WebView or activity: each
 * test builds its input by hand and asserts on the maps, lists or bitmap that come back. The
 * import test writes straight into ImportBridge's shared pendingImports map, so an entry stays
 * there until takeImportResult removes it, and the test ends by checking that the map is empty.
 * The preview test must set BeadColorCatalog.appContext before anything loads bead colours.
 */
package com.welnozo.keep.home

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.BeadColorCatalog
import com.welnozo.keep.obfuscated.CoerceUtils
import com.welnozo.keep.obfuscated.GalleryBridge
import com.welnozo.keep.obfuscated.ImportBridge
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The column page's bridge pieces: JSON coercion, the chunked bead-grid import, the brand-colour preview. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ColumnBridgeTest {

    @Test
    fun coercesJsonIntoMapsAndLists() {
        // JSON null becomes a key that is present with a Kotlin null value, not a missing key.
        // Numbers stay Int, and nested objects and arrays are turned into Map and List all the way
        // down.
        val map = CoerceUtils.toMap(JSONObject("""{"importMode":"beadGrid","n":3,"none":null,"inner":{"a":[1,"b"]}}"""))
        assertEquals("beadGrid", map["importMode"])
        assertEquals(3, map["n"])
        assertTrue(map.containsKey("none") && map["none"] == null)
        assertEquals(mapOf("a" to listOf(1, "b")), map["inner"])
        // toList is generic in its element type; here it is given the shape of a bead grid's rows,
        // which are lists of nullable cells.
        val rows: List<List<Any?>>? = CoerceUtils.toList(JSONArray("""[["A1",null],["B2","C3"]]"""))
        assertEquals(listOf(listOf("A1", null), listOf("B2", "C3")), rows)
        // A null array yields null, not an empty list.
        assertNull(CoerceUtils.toList<List<Any?>>(null))
    }

    @Test
    fun chunkedGridIsJoinedOnlyWhenEveryRowArrived() {
        // A PendingImport holds the metadata map, the expected row count (2) and one slot per row,
        // and each slot is null until a row fills it.
        ImportBridge.pendingImports["g1"] = ImportBridge.PendingImport(mutableMapOf<String, Any>("importMode" to "beadGrid"), 2, arrayOfNulls(2))
        // Rows may arrive in any order.
        ImportBridge.pendingImports["g1"]!!.rows[1] = mutableListOf("B2", "C3")
        ImportBridge.pendingImports["g1"]!!.rows[0] = mutableListOf("A1", null)
        // takeImportResult puts the rows, in slot order, into the metadata under colorGrid and
        // removes the id, whatever order the slots were filled in.
        val result = ImportBridge.takeImportResult("g1")
        assertEquals("beadGrid", result!!["importMode"])
        assertEquals(listOf(listOf("A1", null), listOf("B2", "C3")), result["colorGrid"])
        // Taken once: the id is gone.
        assertNull(ImportBridge.takeImportResult("g1"))
        // A missing row drops the import.
        ImportBridge.pendingImports["g2"] = ImportBridge.PendingImport(mutableMapOf(), 2, arrayOfNulls(2))
        // Only row 0 of 2 is filled, so slot 1 stays null.
        ImportBridge.pendingImports["g2"]!!.rows[0] = mutableListOf("A1")
        // The incomplete import returns null and is still removed, as the empty map on the next
        // line shows.
        assertNull(ImportBridge.takeImportResult("g2"))
        assertTrue(ImportBridge.pendingImports.isEmpty())
    }

    @Test
    fun previewIsRedrawnInTheBrandColours() {
        // App.onCreate does this in the app.
        BeadColorCatalog.appContext = RuntimeEnvironment.getApplication()
        // A 2×1 bitmap with one opaque pure red pixel and one fully transparent pixel.
        val bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888)
        bitmap.setPixel(0, 0, 0xFFFF0000.toInt())
        bitmap.setPixel(1, 0, 0x00000000)
        val bridge = GalleryBridge()
        // handleRenderResult keeps the id and a PNG of the bitmap redrawn in MARD colours, and the
        // two getters below read them back.
        bridge.handleRenderResult("r1", bitmap, BeadBrand.MARD)
        assertEquals("r1", bridge.getLastRenderResultId())
        // The PNG comes back as Base64 text, so it is decoded to bytes and then to a bitmap.
        val bytes = Base64.decode(bridge.getReturnPngData(), Base64.DEFAULT)
        val rendered = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertNotNull(rendered)
        val beadColours = BeadColorCatalog.loadBeads(BeadBrand.MARD).map { it.argb() }
        // The opaque pixel must equal one of MARD's catalogue colours.
        assertTrue(rendered.getPixel(0, 0) in beadColours)
        // ushr 24 keeps only the alpha byte: the transparent pixel must stay transparent and not
        // be filled with a bead.
        assertEquals(0, rendered.getPixel(1, 0) ushr 24)
    }
}
