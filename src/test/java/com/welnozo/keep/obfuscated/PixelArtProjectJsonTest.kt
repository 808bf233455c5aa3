/*
 * Checks the JSON form of PixelArtProject. A full project must survive encoding and decoding with
 * its stored key names, and sparse older JSON must decode with defaults filled in. The Json
 * instance skips unknown keys.
 */
package com.welnozo.keep.obfuscated

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PixelArtProjectJsonTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun roundTripKeepsStoredKeys() {
        val project = PixelArtProject(name = "测试", gridWidth = 2, gridHeight = 3, brandId = BeadBrand.HAMA.id)
        // The constructor sizes beads as gridWidth columns of gridHeight cells each, all empty.
        assertEquals(2, project.beads.size)
        assertEquals(3, project.beads[0].size)
        project.beads = listOf(listOf(Bead(0, 0, 0xFF112233.toInt(), 1, "H1"), null, null), listOf(null, null, null))
        project.colorPalette = listOf(PaletteEntry(CodableColor.fromArgb(0xFF112233.toInt()), "H1", "一"))
        project.colorDistribution = mapOf(1 to 1)
        val text = json.encodeToString(PixelArtProject.serializer(), project)
        // projectId is stored under the key "id", and the brand under "beadBrand" as its enum
        // name.
        assertTrue(text, text.contains("\"id\":\"${project.projectId}\""))
        assertTrue(text, text.contains("\"beadBrand\":\"HAMA\""))
        val back = json.decodeFromString(PixelArtProject.Companion.serializer(), text)
        assertEquals(project, back)
        assertEquals(BeadBrand.HAMA, back.beadBrand)
        // Only the one non-null cell is counted.
        assertEquals(1, back.countBeads())
    }

    @Test
    fun olderDataGetsDefaults() {
        // Here the brand is spelled "Mard" rather than as the enum name, and name, colorIndex and
        // beadId are absent.
        val back = json.decodeFromString(PixelArtProject.serializer(), """{"id":"p1","beadBrand":"Mard","beads":[[{"x":0,"y":0,"color":-1}]]}""")
        assertEquals("p1", back.projectId)
        assertEquals("新项目", back.name)
        assertEquals(BeadBrand.MARD, back.beadBrand)
        assertEquals(0, back.beads[0][0]!!.colorIndex)
        assertNull(back.beads[0][0]!!.beadId)
        // copy takes the new name and revision and keeps projectId from the source project.
        val copy = PixelArtProject.copy(back, "新名", 0, 0, 0, null, null, null, 0, 7L, 16381 and 8192.inv())
        assertEquals("新名", copy.name)
        assertEquals(7L, copy.beadsRevision)
        assertEquals("p1", copy.projectId)
    }
}
