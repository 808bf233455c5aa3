/*
 * Builds one grid snapshot by hand in a ByteBuffer and checks what
 * GridSnapshotDecoder.decodeSnapshot makes of it. The buffer holds a fixed 32-byte header, the
 * JSON meta, one 12-byte palette slot and one byte per cell, in that order, and the allocation is
 * exactly that size.
 */
package com.welnozo.keep.obfuscated

import android.app.Application
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GridSnapshotDecoderTest {
    @Test
    fun decodesDenseGridWithMeta() {
        val meta = """{"id":"p9","name":"图","maxColors":12,"originalAspectRatio":1.5,"baseGridWidth":29,"conversionVersion":28,"createdAt":5}"""
            .toByteArray()
        // 2 x 1 grid, one palette slot (red, code "A1"), dense encoding: column 0 uses slot 1, column 1 is empty.
        val buffer = ByteBuffer.allocate(32 + meta.size + 12 + 2)
        buffer.put(GridSnapshotDecoder.MAGIC_BYTES).put(1).put(0).put(BeadBrand.HAMA.ordinal.toByte()).put(0)
        buffer.putLong(42L).putShort(2).putShort(1).putShort(1).putShort(meta.size.toShort())
        // The header fields end before byte 32, and allocate zero-fills, so the gap up to the meta
        // stays zero.
        buffer.position(32)
        buffer.put(meta)
        buffer.put(0).put(255.toByte()).put(0).put(0).put("A1".toByteArray()).put(ByteArray(6))
        // Cell bytes count palette slots from 1, with 0 for an empty cell: slot 1 gives beadId A1,
        // and 0 gives null.
        buffer.put(1).put(0)
        val project = GridSnapshotDecoder.decodeSnapshot(buffer.array())
        assertEquals("p9", project.projectId)
        assertEquals(BeadBrand.HAMA, project.beadBrand)
        assertEquals(42L, project.beadsRevision)
        assertEquals(2, project.gridWidth)
        assertEquals("A1", project.colorPalette[0].beadId)
        assertEquals(0xFFFF0000.toInt(), project.beads[0][0]!!.color)
        assertEquals("A1", project.beads[0][0]!!.beadId)
        assertNull(project.beads[1][0])
        // The key is palette slot 1, which covers one cell.
        assertEquals(mapOf(1 to 1), project.colorDistribution)
    }
}
