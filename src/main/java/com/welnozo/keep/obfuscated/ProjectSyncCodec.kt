/*
 * Turns the editor's project into the JSON that LAN peers and the browser page exchange, reads
 * such JSON back, and applies remote cell edits. Cells travel row-major (index = y * gridWidth +
 * x) with 1-based palette indices and 0 for empty, while the project's beads are indexed
 * beads[x][y]; every encoder and decoder here converts between the two. applyProjectJson writes
 * into the project it is given. The stroke and fill functions build new projects with copy and
 * raise beadsRevision only when a cell actually changed. projectHash and the UUID helpers turn a
 * project or an id into stable values that do not depend on object identity.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import android.util.Base64
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import kotlin.math.max

/**
 * The project as the LAN peers and the browser page exchange it: the snapshot / state-update JSON
 * (row-major cells, 1-based palette indices), stroke JSON and the cell edits they carry.
 */
object ProjectSyncCodec {

    /**
     * Gives null for a missing, recycled or zero-sized bitmap, so callers can send a payload
     * without a thumbnail.
     */
    fun encodeThumbnail(bitmap: Bitmap?): String? {
        if (bitmap == null) return null
        if (bitmap.isRecycled) return null

        val w = bitmap.width
        val h = bitmap.height
        if (w <= 0 || h <= 0) return null

        val maxDim = 720
        // Only shrinks, never enlarges: a 1440x960 bitmap gets scale 0.5 and becomes 720x480, and
        // a 300x200 bitmap keeps scale 1.0.
        val scale = minOf(1.0f, maxDim.toFloat() / maxOf(w, h))
        // The floor of 1 keeps very thin images valid: 7200x5 scales by 0.1 to 720x0.5, and the
        // height becomes 1 instead of 0.
        val targetW = maxOf(1, (w * scale).toInt())
        val targetH = maxOf(1, (h * scale).toInt())

        // Scale bitmap
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true)

        // Compress to JPEG
        val outputStream = ByteArrayOutputStream()
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 58, outputStream)

        // Recycle scaled bitmap if different
        if (scaledBitmap != bitmap) {
            scaledBitmap.recycle()
        }

        // Base64 encode
        val bytes = outputStream.toByteArray()
        // NO_WRAP leaves out line breaks, so the text fits in a single JSON string value.
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * Any exception while building the JSON makes this return null, so no partial payload is sent.
     */
    fun projectToJson(project: PixelArtProject, type: String, authorPeerId: String?, extra: String?): String? {
        try {
            val root = JSONObject()
            root.put("type", type)
            root.put("revision", project.beadsRevision)
            root.put("name", project.name)
            root.put("gridWidth", project.gridWidth)
            root.put("gridHeight", project.gridHeight)
            root.put("brand", project.brandId)
            // Walks the cells row by row. With gridWidth 4, i = 6 gives x = 2 and y = 1, read as
            // beads[2][1]; a missing column, row or bead is written as 0.
            val cells = ArrayList<Int>(project.gridWidth * project.gridHeight)
            for (i in 0 until project.gridWidth * project.gridHeight) {
                val x = i % project.gridWidth
                val y = i / project.gridWidth
                val bead = project.beads.getOrNull(x)?.getOrNull(y)
                cells.add(bead?.colorIndex ?: 0)
            }
            root.put("cells", JSONArray(cells))
            root.put("legend", JSONArray(legendToJson(project)))
            root.put("palette", JSONArray(paletteToJson(project)))
            root.put("usedBeads", project.countBeads())
            // colorCount is the number of distinct colour indices in the distribution, not the
            // size of the palette.
            root.put("colorCount", project.colorDistribution.size)
            // The key is only added when an author is known, so receivers must treat it as
            // optional.
            authorPeerId?.let { root.put("authorPeerId", it) }
            return root.toString()
        } catch (_: Exception) {
            return null
        }
    }

    @Throws(JSONException::class)
    fun legendToJson(project: PixelArtProject): ArrayList<JSONObject> {
        return ArrayList(
            project.colorDistribution.entries
                .sortedByDescending { it.value }
                .mapNotNull { (patternIndex, count) ->
                    val idx = patternIndex - 1
                    if (idx < 0 || idx >= project.colorPalette.size) return@mapNotNull null
                    val entry = project.colorPalette[idx]
                    // Spreadsheet-style letters followed by the index, e.g. "A1", "AA27"
                    var patternLabel = ""
                    // The letters are bijective base 26. For 27, value becomes 26 and gives 'A',
                    // then 26 / 26 = 1 becomes 0 and gives another 'A', so the label is "AA27"; 1
                    // gives "A1" and 26 gives "Z26".
                    if (patternIndex > 0) {
                        val letters = StringBuilder()
                        var value = patternIndex
                        while (value > 0) {
                            value -= 1
                            letters.insert(0, (value % 26 + 65).toChar())
                            value /= 26
                        }
                        patternLabel = letters.toString() + patternIndex
                    }
                    JSONObject().apply {
                        put("patternIndex", patternIndex)
                        put("patternLabel", patternLabel)
                        put("beadId", entry.beadId)
                        put("beadName", entry.beadName)
                        put("count", count)
                        put("rgb", colorToJson(entry.color))
                    }
                }
        )
    }

    /**
     * Lists every palette slot in order, used or not. slot is 0-based and patternIndex is slot +
     * 1, matching the numbers in "cells"; the labels follow the same rule as the legend.
     */
    fun paletteToJson(project: PixelArtProject): ArrayList<JSONObject> {
        return ArrayList(
            project.colorPalette.mapIndexed { slot, entry ->
                val patternIndex = slot + 1
                // Spreadsheet-style letters followed by the index, e.g. "A1", "AA27"
                var patternLabel = ""
                if (patternIndex > 0) {
                    val letters = StringBuilder()
                    var value = patternIndex
                    while (value > 0) {
                        value -= 1
                        letters.insert(0, (value % 26 + 65).toChar())
                        value /= 26
                    }
                    patternLabel = letters.toString() + patternIndex
                }
                JSONObject().apply {
                    put("slot", slot)
                    put("patternIndex", patternIndex)
                    put("patternLabel", patternLabel)
                    put("beadId", entry.beadId)
                    put("beadName", entry.beadName)
                    put("rgb", colorToJson(entry.color))
                }
            }
        )
    }

    @Throws(JSONException::class)
    fun beadsToJson(project: PixelArtProject): ArrayList<JSONObject> {
        return ArrayList(
            BeadColorCatalog.loadBeads(project.beadBrand).map { bead ->
                JSONObject().apply {
                    put("beadId", bead.id)
                    put("beadName", bead.name)
                    put("rgb", colorToJson(CodableColor.fromBead(bead)))
                }
            }
        )
    }

    @Throws(JSONException::class)
    fun colorToJson(color: CodableColor): JSONObject {
        return JSONObject().apply {
            // Float channels become 0–255 by truncating and clamping, so 0.5 becomes 127 and
            // values outside 0..1 are pinned to the ends.
            put("r", (color.red * 255).toInt().coerceIn(0, 255))
            put("g", (color.green * 255).toInt().coerceIn(0, 255))
            put("b", (color.blue * 255).toInt().coerceIn(0, 255))
        }
    }

    /**
     * Reads [key] as an integer from a number or a numeric string.
     */
    fun JSONObject.optInteger(key: String): Int? {
        val value = opt(key)
        // A number is truncated (3.9 becomes 3), a string must be a plain integer ("3.0" gives
        // null), and a missing key or any other type gives null.
        return if (value is Number) value.toInt() else if (value is String) value.toIntOrNull() else null
    }

    // ─── Load from JSON ───

    fun applyProjectJson(root: JSONObject, currentProject: PixelArtProject): Boolean {
        // Returns false before touching the project when the size is missing or differs from the
        // current grid. A missing "cells" array further down also returns false, but by then the
        // revision, name and palette have already been written.
        val payloadWidth = root.optInteger("gridWidth") ?: return false
        val payloadHeight = root.optInteger("gridHeight") ?: return false
        if (payloadWidth != currentProject.gridWidth || payloadHeight != currentProject.gridHeight) return false

        root.optInteger("revision")?.let {
            // The revision only moves forward, so an older payload cannot lower it.
            currentProject.beadsRevision = max(it.toLong(), currentProject.beadsRevision)
        }
        // A missing or empty name keeps the current one.
        root.optString("name").takeIf { it.isNotEmpty() }?.let { currentProject.name = it }

        // Load palette if present
        val paletteArray = root.optJSONArray("palette")
        // The palette is only replaced by a non-empty array. An entry that lacks rgb or one of its
        // channels is skipped, which moves later entries down one index, and the cells are then
        // looked up in that shorter list.
        if (paletteArray != null && paletteArray.length() > 0) {
            val palette = mutableListOf<PaletteEntry>()
            for (i in 0 until paletteArray.length()) {
                val colorObj = paletteArray.optJSONObject(i) ?: continue
                val rgb = colorObj.optJSONObject("rgb") ?: continue
                val r = rgb.optInteger("r") ?: continue
                val g = rgb.optInteger("g") ?: continue
                val b = rgb.optInteger("b") ?: continue
                val beadId = colorObj.optString("beadId", "")
                val beadName = colorObj.optString("beadName", "")
                val entry = PaletteEntry(CodableColor(r / 255f, g / 255f, b / 255f), beadId, beadName)
                palette.add(entry)
            }
            currentProject.colorPalette = palette
        }

        // Load cells
        val cellsArray = root.optJSONArray("cells") ?: return false
        // A fresh column-major grid, so any cell the payload leaves out or sets to 0 ends up empty
        // instead of keeping its old bead.
        val newMatrix = MutableList(payloadWidth) { MutableList<Bead?>(payloadHeight) { null } }

        for (index in 0 until cellsArray.length()) {
            val raw = cellsArray.opt(index)
            val value = when (raw) {
                is Number -> raw.toInt()
                is String -> raw.toIntOrNull()
                else -> null
            } ?: 0
            val x = index % payloadWidth
            val y = index / payloadWidth
            // x is always in range because of the modulo; this test only drops extra entries past
            // width * height, whose y would be too large.
            if (x < 0 || x >= payloadWidth || y < 0 || y >= payloadHeight) continue
            if (value == 0) continue
            val paletteIdx = value - 1
            // A cell whose index has no palette slot is left empty rather than failing the whole
            // load.
            if (paletteIdx < 0 || paletteIdx >= currentProject.colorPalette.size) continue
            val paletteEntry = currentProject.colorPalette[paletteIdx]
            newMatrix[x][y] = Bead(x, y, paletteEntry.color.toArgb(), value, paletteEntry.beadId)
        }

        currentProject.beads = newMatrix
        // Recalculate color distribution
        val newDistribution = mutableMapOf<Int, Int>()
        // The counts are rebuilt from the new grid, not adjusted, so they match it exactly.
        currentProject.beads.forEach { row ->
            row.forEach { bead ->
                bead?.let { if (it.colorIndex > 0) newDistribution[it.colorIndex] = (newDistribution[it.colorIndex] ?: 0) + 1 }
            }
        }
        currentProject.colorDistribution = newDistribution
        return true
    }

    /**
     * FNV-1a style hash over the grid size, id, palette and beads, printed as an unsigned decimal.
     */
    fun projectHash(project: PixelArtProject): String {
        // The 64-bit FNV offset basis and prime; Long multiplication wraps around on overflow, and
        // the hash depends on that.
        val fnvOffset = -3750763034362895579L
        val fnvPrime = 1099511628211L

        var hash = fnvMix(
            fnvMixString(
                fnvMix(fnvMix(fnvOffset, project.gridWidth.toLong()), project.gridHeight.toLong()),
                project.projectId
            ),
            project.colorPalette.size.toLong()
        )

        // Palette entries with an empty beadId add nothing here, although the palette size was
        // already mixed in above.
        project.colorPalette.forEach { entry ->
            if (entry.beadId.isNotEmpty()) {
                hash = fnvMixString(hash, entry.beadId)
            }
        }
        (0 until project.gridWidth).forEach { x ->
            (0 until project.gridHeight).forEach { y ->
                val bead = project.beads.getOrNull(x)?.getOrNull(y)
                if (bead != null) {
                    // Each cell mixes a marker first, 1 for a bead and 0 for an empty cell, so an
                    // empty cell and a bead never produce the same step. Cells are visited column
                    // by column.
                    hash = fnvMix(fnvMix(hash, 1L), bead.colorIndex.toLong())
                    val beadId = bead.beadId?.takeIf { it.isNotEmpty() }
                    if (beadId != null) {
                        // The same steps as fnvMixString: the beadId's length, then its UTF-8
                        // bytes.
                        hash = (hash xor beadId.length.toLong()) * fnvPrime
                        beadId.toByteArray().forEach { byte ->
                            hash = (hash xor (byte.toLong() and 0xFF)) * fnvPrime
                        }
                    }
                } else {
                    hash = fnvMix(hash, 0L)
                }
            }
        }
        // toULong reinterprets the bits, so a negative Long prints as a large positive decimal.
        return hash.toULong().toString()
    }

    // ─── Stroke Parsing ───

    fun parseStrokePoints(array: JSONArray): ArrayList<StrokeCell> {
        // Entries that are not objects or lack x, y or colorIndex are dropped. rgb is optional and
        // becomes null if any channel is missing. Bounds are not checked here; applyCellUpdates
        // checks them.
        return ArrayList(
            (0 until array.length()).mapNotNull { i ->
                val dict = array.optJSONObject(i) ?: return@mapNotNull null
                val x = dict.optInteger("x") ?: return@mapNotNull null
                val y = dict.optInteger("y") ?: return@mapNotNull null
                val colorIndex = dict.optInteger("colorIndex") ?: return@mapNotNull null
                val color = dict.optJSONObject("rgb")?.let { rgb ->
                    val r = rgb.optInteger("r") ?: return@let null
                    val g = rgb.optInteger("g") ?: return@let null
                    val b = rgb.optInteger("b") ?: return@let null
                    CodableColor(r / 255f, g / 255f, b / 255f)
                }
                StrokeCell(x, y, colorIndex, color)
            }
        )
    }

    fun strokeToJson(payload: StrokeDeltaPayload): String? {
        return try {
            val cellsArray = JSONArray()
            payload.cells.forEach { point ->
                JSONObject().apply {
                    put("x", point.x)
                    put("y", point.y)
                    put("colorIndex", point.colorIndex)
                    // rgb is written only when the cell has a colour, which lets a receiver whose
                    // palette differs match the cell by colour.
                    point.color?.let { put("rgb", colorToJson(it)) }
                }.let(cellsArray::put)
            }
            JSONObject().apply {
                put("type", "stroke")
                put("strokeId", payload.strokeId)
                put("authorPeerId", payload.authorPeerId)
                put("cells", cellsArray)
            }.toString()
        } catch (_: Exception) {
            null
        }
    }

    fun applyStroke(project: PixelArtProject, payload: StrokeDeltaPayload): PixelArtProject {
        return applyCellUpdates(project, payload.cells)
    }

    /**
     * Applies the cells in order, each on the result of the previous one, so a later cell at the
     * same position wins. Outside the grid or the beads lists: skipped. colorIndex <= 0: erased. A
     * valid palette index: placed. Otherwise the first palette entry within 0.02 per channel
     * (about 5 of 255) of rgb is used; with no match the cell is skipped.
     */
    fun applyCellUpdates(project: PixelArtProject, cells: List<StrokeCell>): PixelArtProject {
        if (cells.isEmpty()) return project
        var updatedProject = project
        var hasChanges = false
        cells.forEach { cell ->
            val result = when {
                cell.x < 0 || cell.x >= updatedProject.gridWidth || cell.y < 0 || cell.y >= updatedProject.gridHeight -> updatedProject
                cell.x !in updatedProject.beads.indices || cell.y !in updatedProject.beads[cell.x].indices -> updatedProject
                cell.colorIndex <= 0 -> removeBeadAt(updatedProject, cell.x, cell.y)
                cell.colorIndex - 1 in updatedProject.colorPalette.indices -> placeBead(updatedProject, cell.x, cell.y, cell.colorIndex)
                else -> cell.color
                    ?.let { color ->
                        updatedProject.colorPalette.indexOfFirst { entry ->
                            kotlin.math.abs(entry.color.red - color.red) < 0.02f &&
                                kotlin.math.abs(entry.color.green - color.green) < 0.02f &&
                                kotlin.math.abs(entry.color.blue - color.blue) < 0.02f
                        }.takeIf { it >= 0 }
                    }
                    ?.let { paletteIndex -> placeBead(updatedProject, cell.x, cell.y, paletteIndex + 1) }
                    ?: updatedProject
            }
            // Changes are detected by identity. placeBead always returns a new copy, so repainting
            // a cell in its current colour still counts as a change; erasing an already empty cell
            // returns the same instance and does not.
            if (result !== updatedProject) {
                hasChanges = true
            }
            updatedProject = result
        }
        return if (hasChanges) {
            // The revision goes up by one per batch, counted from the incoming project, however
            // many cells changed.
            updatedProject.copy(beadsRevision = project.beadsRevision + 1)
        } else {
            project
        }
    }

    /**
     * Precondition: x and y must index beads, since only the palette index is checked. An index
     * outside the palette returns the project unchanged.
     */
    fun placeBead(project: PixelArtProject, x: Int, y: Int, colorIndex: Int): PixelArtProject {
        val paletteIndex = colorIndex - 1
        if (paletteIndex !in project.colorPalette.indices) return project
        val entry = project.colorPalette[paletteIndex]

        val newBeads = project.beads.map { it.toMutableList() }.toMutableList()
        val newDistribution = project.colorDistribution.toMutableMap()

        // Remove old bead's distribution if existed
        newBeads[x][y]?.let { oldBead ->
            if (oldBead.colorIndex > 0) {
                val oldCount = newDistribution[oldBead.colorIndex] ?: 0
                // When a colour's last bead goes, its key is removed rather than set to 0, so the
                // distribution only holds colours that are in use.
                if (oldCount <= 1) newDistribution.remove(oldBead.colorIndex)
                else newDistribution[oldBead.colorIndex] = oldCount - 1
            }
        }

        // Place new bead
        newBeads[x][y] = Bead(x, y, entry.color.toArgb(), colorIndex, entry.beadId)
        newDistribution[colorIndex] = (newDistribution[colorIndex] ?: 0) + 1
        return project.copy(beads = newBeads, colorDistribution = newDistribution)
    }

    private fun removeBeadAt(project: PixelArtProject, x: Int, y: Int): PixelArtProject {
        // An empty cell returns the same instance, which applyCellUpdates reads as no change.
        val oldBead = project.beads[x][y] ?: return project
        val newBeads = project.beads.map { it.toMutableList() }.toMutableList()
        val newDistribution = project.colorDistribution.toMutableMap()
        if (oldBead.colorIndex > 0) {
            val oldCount = newDistribution[oldBead.colorIndex] ?: 0
            if (oldCount <= 1) newDistribution.remove(oldBead.colorIndex)
            else newDistribution[oldBead.colorIndex] = oldCount - 1
        }
        newBeads[x][y] = null
        return project.copy(beads = newBeads, colorDistribution = newDistribution)
    }

    // ─── Apply Fill ───

    fun applyFill(project: PixelArtProject, update: StrokeUpdate): PixelArtProject {
        // Replaces every bead of the source colour. It matches by sourceColorIndex when that is
        // above 0, and otherwise by CodableColor equality with sourceColor. Empty cells are never
        // filled, and colorIndex <= 0 leaves the project unchanged.
        val colorIndex = update.colorIndex
        if (colorIndex <= 0) {
            return project
        }
        val targetEntry = project.colorPalette.getOrNull(colorIndex - 1)
        val newBeads = project.beads.map { it.toMutableList() }.toMutableList()
        var changed = false
        for (x in newBeads.indices) {
            for (y in newBeads[x].indices) {
                val bead = newBeads[x][y] ?: continue
                val matchesExplicitId = update.sourceColorIndex > 0 && bead.colorIndex == update.sourceColorIndex
                val matchesRgb = update.sourceColorIndex <= 0 &&
                    CodableColor.fromArgb(bead.color) == update.sourceColor
                if (matchesExplicitId || matchesRgb) {
                    // With a palette entry, its colour and beadId are used. Without one, the bead
                    // keeps its old beadId and takes targetColor.
                    newBeads[x][y] = targetEntry?.let {
                        bead.copy(
                            colorIndex = colorIndex,
                            color = it.color.toArgb(),
                            beadId = it.beadId
                        )
                    } ?: bead.copy(colorIndex = colorIndex, color = update.targetColor.toArgb())
                    changed = true
                }
            }
        }

        // With no match the original instance comes back, and the counts and revision are not
        // touched.
        if (!changed) return project

        // Recalculate color distribution
        val newDistribution = mutableMapOf<Int, Int>()
        newBeads.forEach { row ->
            row.forEach { bead ->
                bead?.let { if (it.colorIndex > 0) newDistribution[it.colorIndex] = (newDistribution[it.colorIndex] ?: 0) + 1 }
            }
        }

        // A positive update.revision is taken without letting the revision fall: at current 10, an
        // update carrying 7 keeps 10, and one carrying 0 gives 11.
        return project.copy(
            beads = newBeads,
            colorDistribution = newDistribution,
            beadsRevision = if (update.revision > 0) max(project.beadsRevision, update.revision) else project.beadsRevision + 1
        )
    }

    /**
     * Builds a UUID from the first 16 bytes of the SHA-256 digest of [value], with version and variant bits set.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun deterministicUuid(value: String): UUID {
        // The same text always gives the same UUID, so every peer derives an identical id from the
        // same value.
        val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray())
        val bytes = digest.copyOf(16)
        // Sets the version nibble to 4 and the top variant bits to binary 10, so the hash bytes
        // form a well-formed UUID string.
        bytes[6] = (bytes[6].toInt() and 0x0f or 0x40).toByte()
        bytes[8] = (bytes[8].toInt() and 0x3f or 0x80).toByte()
        var mostSignificant = 0L
        // Packs the bytes big-endian; the 0xff mask stops sign extension of negative bytes.
        for (b in bytes.sliceArray(0..7)) {
            mostSignificant = mostSignificant shl 8 or (0xffL and b.toLong())
        }
        var leastSignificant = 0L
        for (b in bytes.sliceArray(8..15)) {
            leastSignificant = leastSignificant shl 8 or (b.toLong() and 0xffL)
        }
        return UUID(mostSignificant, leastSignificant)
    }

    /**
     * Returns [value] as a UUID string, deriving one from its text when it is not already a UUID.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun toUuidString(value: Any?): String? {
        // A non-empty string that parses as a UUID is returned as given, and other text is hashed
        // into one. A number is handled through its text, so 42 is derived from "42". null, empty
        // strings and other types give null.
        var result: String? = null
        if (value is String) {
            if (value.isNotEmpty()) {
                result = try {
                    UUID.fromString(value)
                    value
                } catch (e: Exception) {
                    deterministicUuid(value).toString()
                }
            }
        } else if (value is Number) {
            var text = value.toString()
            try {
                UUID.fromString(text)
            } catch (e: Exception) {
                text = deterministicUuid(text).toString()
            }
            result = text
        }
        return result
    }

    // FNV-1a steps for projectHash: a 64-bit value, then a string's length and UTF-8 bytes.
    private const val FNV_PRIME = 1099511628211L

    /**
     * One FNV-1a step: xor the value in, then multiply; overflow wraps.
     */
    private fun fnvMix(hash: Long, value: Long): Long = (hash xor value) * FNV_PRIME

    private fun fnvMixString(hash: Long, value: String): Long {
        val bytes = value.toByteArray()
        // The byte length goes in first, so consecutive strings such as "ab","c" and "a","bc" mix
        // differently.
        var result = fnvMix(hash, bytes.size.toLong())
        bytes.forEach { byte -> result = fnvMix(result, byte.toLong() and 0xFF) }
        return result
    }
}
