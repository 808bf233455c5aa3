package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import kotlin.math.max

object BeadProjectUtil {

    val none = CompletionState("NONE", 1)
    val pending = CompletionState("PENDING", 1)
    val noDecision = CompletionState("NO_DECISION", 1)

    fun findSerializerOrNull(labeled: Labeled): StateChannel? {
        // The cache is consulted before the static mappings.
        return BrandColorCache.find(labeled) ?: (SerializerMappings.map as Map<Labeled, StateChannel>)[labeled]
    }

    fun typeArgumentSerializers(
        descriptor: DescriptorHolder, typeArguments: List<FunctionCall>, isMarkedNullable: Boolean
    ): ArrayList<StateChannel>? {
        val serializers = ArrayList<StateChannel>(typeArguments.size)
        if (!isMarkedNullable) {
            for (t in typeArguments) {
                // For a non-nullable type, one unresolved argument makes the whole result null.
                // For a nullable type it fails through serializerNotRegistered instead.
                serializers.add(ColorIdUtils.serializerForType(descriptor, t, false) ?: return null)
            }
        } else {
            for (t in typeArguments) {
                serializers.add(
                    ColorIdUtils.serializerForType(descriptor, t, true)
                        ?: CoroutineHelper.serializerNotRegistered(CoroutineHelper.classOf(t))
                )
            }
        }
        return serializers
    }

    fun createSerializer(
        labeled: Labeled,
        list: ArrayList<StateChannel>,
        elementClassProvider: () -> Any?
    ): StateChannel? {
        val serializer: StateChannel? = when {
            // The list must hold one serializer per type argument: one for collections, two for
            // maps and pairs, three for TripleValue.
            labeled == ClassRefs.kotlinClass(Collection::class.java) ||
                labeled == ClassRefs.kotlinClass(List::class.java) ||
                labeled == ClassRefs.kotlinClass(ArrayList::class.java) -> ElementsSerializer(list[0], 0)

            labeled == ClassRefs.kotlinClass(HashSet::class.java) -> ElementsSerializer(list[0], 1)
            labeled == ClassRefs.kotlinClass(Set::class.java) ||
                labeled == ClassRefs.kotlinClass(LinkedHashSet::class.java) -> ElementsSerializer(list[0], 2)

            labeled == ClassRefs.kotlinClass(HashMap::class.java) -> EntriesMapSerializer(list[0], list[1], 0)
            labeled == ClassRefs.kotlinClass(Map::class.java) ||
                labeled == ClassRefs.kotlinClass(LinkedHashMap::class.java) -> EntriesMapSerializer(list[0], list[1], 1)

            labeled == ClassRefs.kotlinClass(Map.Entry::class.java) -> KeyValueSerializer(list[0], list[1], 0)
            labeled == ClassRefs.kotlinClass(GradientPair::class.java) -> KeyValueSerializer(list[0], list[1], 1)
            labeled == ClassRefs.kotlinClass(TripleValue::class.java) -> TripleValueSerializer(list[0], list[1], list[2])
            RuntimeSupport.javaClassOf(labeled).isArray ->
                ElementArraySerializer(elementClassProvider() as Labeled, list[0])
            else -> null
        }
        // Types not matched above fall back to BrandColorCache.construct with the same
        // serializers.
        return serializer ?: BrandColorCache.construct(labeled, *list.toTypedArray())
    }

    /**
     * Returns the serializer for the given class; fails when none is registered.
     */
    fun findSerializer(labeled: Labeled): StateChannel {
        return findSerializerOrNull(labeled) ?: CoroutineHelper.serializerNotRegistered(labeled)
    }

    fun encodeThumbnail(bitmap: Bitmap?): String? {
        if (bitmap == null) return null
        if (bitmap.isRecycled) return null

        val w = bitmap.width
        val h = bitmap.height
        if (w <= 0 || h <= 0) return null

        val maxDim = 720
        // Images are only ever shrunk. For example, 1440x960 gives scale 0.5 and 720x480, and
        // 800x600 stays as is.
        val scale = minOf(1.0f, maxDim.toFloat() / maxOf(w, h))
        // Flooring at 1 keeps an extreme aspect ratio from producing a zero-sized bitmap; 10000x5
        // becomes 720x1.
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
        // NO_WRAP keeps the output on one line with no newline characters.
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    fun projectToJson(project: Artwork, type: String, authorPeerId: String?, extra: String?): String? {
        try {
            val root = JSONObject()
            root.put("type", type)
            root.put("revision", project.beadsRevision)
            root.put("name", project.name)
            root.put("gridWidth", project.gridWidth)
            root.put("gridHeight", project.gridHeight)
            root.put("brand", project.beadBrand.key)
            // Cells are written row by row (index = y * gridWidth + x) while beads are stored as
            // beads[x][y]. With width 4, index 6 is x = 2, y = 1. Missing or short columns are
            // written as 0, which means an empty cell.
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
            root.put("colorCount", project.colorDistribution.size)
            // authorPeerId is written only when it is non-null.
            authorPeerId?.let { root.put("authorPeerId", it) }
            return root.toString()
        } catch (_: Exception) {
            return null
        }
    }

    @Throws(JSONException::class)
    fun legendToJson(project: Artwork): ArrayList<JSONObject> {
        return ArrayList(
            project.colorDistribution.entries
                .sortedByDescending { it.value }
                .mapNotNull { (patternIndex, count) ->
                    val idx = patternIndex - 1
                    // Distribution keys are 1-based pattern indices. Keys with no matching palette
                    // slot are left out of the legend.
                    if (idx < 0 || idx >= project.colorPalette.size) return@mapNotNull null
                    val entry = project.colorPalette[idx]
                    // Spreadsheet-style letters followed by the index, e.g. "A1", "AA27"
                    var patternLabel = ""
                    if (patternIndex > 0) {
                        val letters = StringBuilder()
                        var value = patternIndex
                        // This is bijective base 26 with no zero digit, so subtracting one before
                        // each digit maps 26 to "Z" and 27 to "AA". For example, 26 gives "Z26".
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

    fun paletteToJson(project: Artwork): ArrayList<JSONObject> {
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
    fun beadsToJson(project: Artwork): ArrayList<JSONObject> {
        return ArrayList(
            BeadCatalog.beadsFor(project.beadBrand).map { bead ->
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
            // Channels are stored as 0..1 floats and truncated to 0..255, so 0.5 becomes 127. The
            // clamp absorbs values outside that range.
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
        // A numeric string is accepted, and a fractional number is truncated, so 3.9 gives 3.
        return if (value is Number) value.toInt() else if (value is String) value.toIntOrNull() else null
    }

    // ─── Load from JSON ───

    fun applyProjectJson(root: JSONObject, currentProject: Artwork): Boolean {
        // The payload must match the current grid size exactly. Otherwise nothing is touched and
        // false is returned.
        val payloadWidth = root.optInteger("gridWidth") ?: return false
        val payloadHeight = root.optInteger("gridHeight") ?: return false
        if (payloadWidth != currentProject.gridWidth || payloadHeight != currentProject.gridHeight) return false

        root.optInteger("revision")?.let {
            // The revision only moves forward; an older payload cannot lower it.
            currentProject.beadsRevision = max(it.toLong(), currentProject.beadsRevision)
        }
        // optString returns an empty string for a missing key, and an empty name leaves the
        // current name in place.
        root.optString("name").takeIf { it.isNotEmpty() }?.let { currentProject.name = it }

        // Load palette if present
        val paletteArray = root.optJSONArray("palette")
        // A missing or empty palette keeps the current one. Entries without a complete rgb are
        // dropped, which moves every later entry down one slot.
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
                // Reading divides by 255, so a written 127 comes back as about 0.498 rather than
                // the original 0.5.
                val entry = PaletteEntry(CodableColor(r / 255f, g / 255f, b / 255f), beadId, beadName)
                palette.add(entry)
            }
            currentProject.colorPalette = palette
        }

        // Load cells
        val cellsArray = root.optJSONArray("cells") ?: return false
        val newMatrix = Artwork.makeGrid(payloadWidth, payloadHeight)
            .map { it.toMutableList() }
            .toMutableList()

        for (index in 0 until cellsArray.length()) {
            val raw = cellsArray.opt(index)
            val value = when (raw) {
                is Number -> raw.toInt()
                is String -> raw.toIntOrNull()
                else -> null
            } ?: 0
            // Decoding uses the same row-major layout as projectToJson. Extra entries beyond width
            // * height give y >= payloadHeight and are skipped. A short array leaves the remaining
            // cells empty.
            val x = index % payloadWidth
            val y = index / payloadWidth
            if (x < 0 || x >= payloadWidth || y < 0 || y >= payloadHeight) continue
            if (value == 0) continue
            val paletteIdx = value - 1
            // Cell values are 1-based indices into the palette as it stands after the load above;
            // 0 stays empty.
            if (paletteIdx < 0 || paletteIdx >= currentProject.colorPalette.size) continue
            val paletteEntry = currentProject.colorPalette[paletteIdx]
            newMatrix[x][y] = Bead(x, y, paletteEntry.color.toArgb(), value, paletteEntry.beadId)
        }

        currentProject.beads = newMatrix
        // Recalculate color distribution
        val newDistribution = mutableMapOf<Int, Int>()
        // The distribution is rebuilt from the new grid rather than adjusted, so it holds only
        // colorIndex > 0 with counts of at least 1.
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
    fun projectHash(project: Artwork): String {
        val fnvOffset = -3750763034362895579L
        val fnvPrime = 1099511628211L

        var hash = Fnv.mix(
            Fnv.mixString(
                Fnv.mix(Fnv.mix(fnvOffset, project.gridWidth.toLong()), project.gridHeight.toLong()),
                project.id
            ),
            project.colorPalette.size.toLong()
        )

        project.colorPalette.forEach { entry ->
            if (entry.beadId.isNotEmpty()) {
                hash = Fnv.mixString(hash, entry.beadId)
            }
        }
        (0 until project.gridWidth).forEach { x ->
            (0 until project.gridHeight).forEach { y ->
                val bead = project.beads.getOrNull(x)?.getOrNull(y)
                if (bead != null) {
                    // The marker 1 before a bead, and 0 for an empty cell, keeps an empty cell
                    // from hashing the same as a bead with colorIndex 0. The x-outer, y-inner
                    // order is part of the hash, so changing it changes every result.
                    hash = Fnv.mix(Fnv.mix(hash, 1L), bead.colorIndex.toLong())
                    val beadId = bead.beadId?.takeIf { it.isNotEmpty() }
                    if (beadId != null) {
                        // The bead id's length is mixed in before its bytes, so neighbouring ids
                        // "ab","c" and "a","bc" hash differently. Bytes are masked to 0..255 so
                        // sign extension cannot flip the high bits.
                        hash = (hash xor beadId.length.toLong()) * fnvPrime
                        beadId.toByteArray().forEach { byte ->
                            hash = (hash xor (byte.toLong() and 0xFF)) * fnvPrime
                        }
                    }
                } else {
                    hash = Fnv.mix(hash, 0L)
                }
            }
        }
        // Printing the value as unsigned keeps the text sign-free; -1L prints as
        // 18446744073709551615.
        return hash.toULong().toString()
    }

    // ─── Stroke Parsing ───

    fun parseStrokePoints(array: JSONArray): ArrayList<StrokeCell> {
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

    fun applyStroke(project: Artwork, payload: StrokeDeltaPayload): Artwork {
        return applyCellUpdates(project, payload.cells)
    }

    fun applyCellUpdates(project: Artwork, cells: List<StrokeCell>): Artwork {
        if (cells.isEmpty()) return project
        var updatedProject = project
        var hasChanges = false
        cells.forEach { cell ->
            val result = when {
                // Both the declared size and the actual array shape are checked, so beads shorter
                // than gridWidth or gridHeight cannot be indexed out of range.
                cell.x < 0 || cell.x >= updatedProject.gridWidth || cell.y < 0 || cell.y >= updatedProject.gridHeight -> updatedProject
                cell.x !in updatedProject.beads.indices || cell.y !in updatedProject.beads[cell.x].indices -> updatedProject
                // Zero or a negative index erases the cell.
                cell.colorIndex <= 0 -> removeBeadAt(updatedProject, cell.x, cell.y)
                // When the index is outside the palette, the cell falls back to the first palette
                // entry within 0.02 on every channel (about 5 of 255 steps). With no rgb or no
                // match, the cell is left unchanged.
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
            // This is a reference comparison. removeBeadAt and placeBead return the same instance
            // only when they do nothing. Placing a bead always yields a copy, even when it repeats
            // the existing color, so that still counts as a change.
            if (result !== updatedProject) {
                hasChanges = true
            }
            updatedProject = result
        }
        return if (hasChanges) {
            // The revision rises once per batch, from the input project's revision, however many
            // cells changed.
            updatedProject.copy(beadsRevision = project.beadsRevision + 1)
        } else {
            project
        }
    }

    fun placeBead(project: Artwork, x: Int, y: Int, colorIndex: Int): Artwork {
        val paletteIndex = colorIndex - 1
        // Only the palette index is checked here; x and y must already be inside beads.
        if (paletteIndex !in project.colorPalette.indices) return project
        val entry = project.colorPalette[paletteIndex]

        val newBeads = project.beads.map { it.toMutableList() }.toMutableList()
        val newDistribution = project.colorDistribution.toMutableMap()

        // Remove old bead's distribution if existed
        newBeads[x][y]?.let { oldBead ->
            if (oldBead.colorIndex > 0) {
                val oldCount = newDistribution[oldBead.colorIndex] ?: 0
                // A count that reaches zero removes its key, so colorDistribution.size stays equal
                // to the number of colors in use.
                if (oldCount <= 1) newDistribution.remove(oldBead.colorIndex)
                else newDistribution[oldBead.colorIndex] = oldCount - 1
            }
        }

        // Place new bead
        newBeads[x][y] = Bead(x, y, entry.color.toArgb(), colorIndex, entry.beadId)
        newDistribution[colorIndex] = (newDistribution[colorIndex] ?: 0) + 1
        return project.copy(beads = newBeads, colorDistribution = newDistribution)
    }

    private fun removeBeadAt(project: Artwork, x: Int, y: Int): Artwork {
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

    fun applyFill(project: Artwork, update: StrokeUpdate): Artwork {
        val colorIndex = update.colorIndex
        // A zero or negative target index leaves the project untouched.
        if (colorIndex <= 0) {
            return project
        }
        val targetEntry = project.colorPalette.getOrNull(colorIndex - 1)
        val newBeads = project.beads.map { it.toMutableList() }.toMutableList()
        var changed = false
        for (x in newBeads.indices) {
            for (y in newBeads[x].indices) {
                val bead = newBeads[x][y] ?: continue
                // A positive sourceColorIndex matches by index. Otherwise beads are matched by
                // exact color equality with sourceColor.
                val matchesExplicitId = update.sourceColorIndex > 0 && bead.colorIndex == update.sourceColorIndex
                val matchesRgb = update.sourceColorIndex <= 0 &&
                    Values.areEqual(CodableColor.fromArgb(bead.argbColor), update.sourceColor)
                if (matchesExplicitId || matchesRgb) {
                    // Without a palette entry for the target index, the bead keeps its old beadId
                    // and takes update.targetColor.
                    newBeads[x][y] = targetEntry?.let {
                        bead.copy(
                            colorIndex = colorIndex,
                            argbColor = it.color.toArgb(),
                            beadId = it.beadId
                        )
                    } ?: bead.copy(colorIndex = colorIndex, argbColor = update.targetColor.toArgb())
                    changed = true
                }
            }
        }

        // When nothing matched, the original instance and revision are returned unchanged.
        if (!changed) return project

        // Recalculate color distribution
        val newDistribution = mutableMapOf<Int, Int>()
        newBeads.forEach { row ->
            row.forEach { bead ->
                bead?.let { if (it.colorIndex > 0) newDistribution[it.colorIndex] = (newDistribution[it.colorIndex] ?: 0) + 1 }
            }
        }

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
        val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray())
        val bytes = digest.copyOf(16)
        // These bits stamp version 4 and the RFC 4122 variant, so 0xff becomes 0x4f here and 0xbf
        // in byte 8. The same input always yields the same UUID.
        bytes[6] = (bytes[6].toInt() and 0x0f or 0x40).toByte()
        bytes[8] = (bytes[8].toInt() and 0x3f or 0x80).toByte()
        var mostSignificant = 0L
        // Bytes are packed big-endian, with the first byte becoming the top 8 bits of each half.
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
        var result: String? = null
        if (value is String) {
            // An empty string, and any value that is neither String nor Number, gives null. A
            // string that already parses as a UUID is returned as given.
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

    /**
     * Escapes bytes for text output; non-printable bytes become three-digit octal escapes.
     */
    fun escapeBytes(bytes: ByteSequence): String {
        val builder = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            var b = bytes.byteAt(i).toInt()
            val escaped = when (b) {
                34 -> "\\\""
                39 -> "\\'"
                92 -> "\\\\"
                7 -> "\\a"
                8 -> "\\b"
                9 -> "\\t"
                10 -> "\\n"
                11 -> "\\v"
                12 -> "\\f"
                13 -> "\\r"
                else -> {
                    // Only printable ASCII from 32 to 126 passes through unescaped.
                    if (b < 32 || b > 126) {
                        builder.append('\\')
                        // The masks keep each octal digit within range whatever the sign of b, so
                        // a byte of 200 becomes "\310".
                        builder.append(((b ushr 6 and 3) + 48).toChar())
                        builder.append(((b ushr 3 and 7) + 48).toChar())
                        b = (b and 7) + 48
                    }
                    builder.append(b.toChar())
                    continue
                }
            }
            builder.append(escaped)
        }
        return builder.toString()
    }

    fun boxed(value: Any?): BoxedValue {
        // Null is replaced by a marker, so BoxedValue always holds a non-null value.
        return BoxedValue(value ?: RuntimeSupport.nullMarker)
    }

    fun buildContentLoader(context: Context): ContentLoader {
        val builder = ContentLoaderBuilder(context)
        val builderValue = synchronizedLazy(LoaderBuilderInitializer(builder, 0))
        val secondBuilderValue = synchronizedLazy(LoaderBuilderInitializer(builder, 1))
        val sharedValue = synchronizedLazy(SharedLambdas.defaultLoaderInitializer)
        val empty = EmptyComponents.instance
        val components = ComponentSet(empty, empty, empty, empty, empty)
        return ContentLoader(
            builder.context,
            builder.defaults,
            builderValue,
            secondBuilderValue,
            sharedValue,
            components,
            builder.options
        )
    }

    /**
     * Picks the lazy implementation by the ordinal of [mode].
     */
    fun createLazy(mode: LazyMode, initializer: () -> Any?): LazyValue {
        // The choice depends on the declaration order of LazyMode, so reordering that enum changes
        // which implementation is built.
        return when (mode.ordinal) {
            0 -> LockedLazy(initializer)
            1 -> PublishedLazy().apply {
                this.initializer = initializer
                // The uninitialized sentinel makes the first read run the initializer.
                currentValue = Values.uninitialized
            }
            2 -> UnlockedLazy().apply {
                this.initializer = initializer
                currentValue = Values.uninitialized
            }
            else -> throw UnexpectedBranchError(0)
        }
    }

    fun synchronizedLazy(initializer: () -> Any?): LockedLazy {
        return LockedLazy(initializer)
    }

    @Composable
    fun PlazaPaginationScrollAnchorEffect(
        scrollState: ScrollState,
        canLoadMore: Boolean,
        revision: Int,
        anchorGap: Dp = 150.dp
    ) {
        val density = LocalDensity.current
        val anchorPending = remember { mutableStateOf(false) }

        // This effect restarts only when canLoadMore changes.
        LaunchedEffect(canLoadMore) {
            trackScrollAnchor(canLoadMore, density, scrollState, anchorGap, anchorPending)
        }
        // Keying on anchorPending.value reruns the restore once an anchor is recorded.
        LaunchedEffect(revision, canLoadMore, anchorPending.value) {
            restoreScrollAnchor(revision, anchorPending, scrollState)
        }
    }

    @Composable
    fun PlazaScrollTriggeredLoadMoreEffect(
        scrollState: ScrollState,
        canLoadMore: Boolean,
        isLoading: Boolean,
        endReached: Boolean,
        revision: Int,
        state: AutoTriggerState,
        retryLoadMore: () -> Unit,
        triggerGap: Dp = 180.dp
    ) {
        val density = LocalDensity.current

        LaunchedEffect(
            scrollState, canLoadMore, triggerGap, isLoading, endReached
        ) {
            watchScrollForLoadMore(canLoadMore, scrollState, density, state, isLoading, endReached, retryLoadMore, triggerGap)
        }

    }

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppVersionUpdateSheet(
    prompt: AppVersionUpdatePrompt,
    clickHandler: ClickHandler2,
    onLater: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = SheetCallbacks.confirmValueChange
    )
    val hasReleaseNotes = !prompt.releaseNotes.isNullOrBlank()

    ModalBottomSheet(
        onDismissRequest = SharedLambdas.dismissUpdateSheet,
        sheetState = sheetState,
        containerColor = sheetContainerColor,
        dragHandle = null,
    ) {
        AppVersionUpdateSheetContent(
            prompt = prompt,
            hasReleaseNotes = hasReleaseNotes,
            clickHandler = clickHandler,
            onLater = onLater
        )
    }
}

@Composable
fun Modifier.Companion.plazaPaginationFooterViewport(
    state: AutoTriggerState,
    isEnabled: Boolean,
    footerHeight: Dp,
    topInset: Dp,
    isLoading: Boolean,
    canLoadMore: Boolean,
    retryLoadMore: () -> Unit
): Modifier {
    val density = LocalDensity.current
    // The viewport comes from the configuration's screen height minus the top inset, in pixels.
    val viewportBottom = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
    val footerHeightPx = with(density) { footerHeight.toPx() }
    val topInsetPx = with(density) { topInset.toPx() }
    val screenHeight = viewportBottom - topInsetPx

    return this@plazaPaginationFooterViewport.onGloballyPositioned {
        handleFooterPosition(it, state, isEnabled, footerHeightPx, screenHeight, isLoading, canLoadMore, retryLoadMore)
    }
}

@Composable
fun PlazaPaginationLoadMoreEffect(
    state: AutoTriggerState,
    triggerKey: String,
    canLoadMore: Boolean,
    observeExisting: Boolean
) {
    // A new triggerKey resets the trigger state.
    LaunchedEffect(triggerKey) {
        state.reset()
    }
    val appeared = remember(triggerKey) { mutableStateOf(false) }
    LaunchedEffect(canLoadMore, observeExisting) {
        // Losing canLoadMore clears appeared. Otherwise the state is bumped unless existing
        // content is being observed and has not yet appeared.
        if (!canLoadMore) {
            appeared.value = false
        } else if (!observeExisting || appeared.value) {
            state.bump()
        }
    }
}

@Composable
fun rememberPlazaPaginationLoadMoreState(): AutoTriggerState {
    return remember { AutoTriggerState() }
}

@Composable
fun PlazaLazyStaggeredScrollTriggeredLoadMoreEffect(
    listState: LazyStaggeredGridState,
    loadedItems: Boolean,
    loading: Boolean,
    endReached: Boolean,
    revision: Int,
    state: AutoTriggerState,
    loadMoreHandler: ReceiverInvoker,
    triggerOffsetPx: Int
) {
    LaunchedEffect(listState, loadedItems, triggerOffsetPx, loading, endReached) {
        // Watching starts only once items have loaded, and restarts when any key changes.
        if (loadedItems) watchStaggeredLoadMore(listState, loadMoreHandler, state, loading, endReached, triggerOffsetPx)
    }
}
