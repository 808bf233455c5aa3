package com.welnozo.keep.obfuscated

import android.graphics.Color
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Project model holding a bead grid of nullable cells, the palette those cells point into, and
 * per-color counts. Equality and hash cover every field, beadsRevision included. The serial name
 * and element names are part of the stored format, and renaming one stops older data from
 * matching.
 */
@Serializable
@SerialName("com.welnozo.keep.bead.model.PixelArtProject")
data class PixelArtProject(
    // A missing id gets a fresh random UUID.
    @SerialName("id") @JvmField val projectId: String = UUID.randomUUID().toString(),
    @JvmField var name: String = "新项目",
    @JvmField val gridWidth: Int = 29,
    @JvmField val gridHeight: Int = 29,
    @JvmField val maxColors: Int = 48,
    /**
     * Columns of cells (beads[x][y]), where a null cell is an empty position. A cell's colorIndex
     * is 1-based into colorPalette, and 0 or less means no palette color.
     */
    @JvmField var beads: List<List<Bead?>> = emptyList(),
    @JvmField var colorPalette: List<@Serializable(with = ProjectPaletteEntrySerializer::class) PaletteEntry> = emptyList(),
    /** Maps a 1-based palette index to a bead count. legendItems and countBeads read it. */
    @JvmField var colorDistribution: Map<Int, Int> = emptyMap(),
    // Stored as a name, and beadBrand resolves it back to a brand.
    @SerialName("beadBrand") @JvmField val brandId: String = BeadBrand.MARD.id,
    @JvmField val createdAt: Long = System.currentTimeMillis(),
    @JvmField val originalAspectRatio: Double = 1.0,
    @JvmField val baseGridWidth: Int = 29,
    @JvmField val conversionVersion: Int = 0,
    /**
     * Moves on whenever refreshPalette replaces the grid. Because equals compares it, two
     * projects differing only in revision are not equal.
     */
    @JvmField var beadsRevision: Long = 0L,
) {
    init {
        // A positive size with no beads gets a grid of nulls, so rows exist before any editing. A
        // zero or negative size leaves beads empty.
        if (beads.isEmpty() && gridWidth > 0 && gridHeight > 0) {
            beads = Grids.emptyGrid(gridWidth, gridHeight)
        }
    }

    /**
     * New-project constructor for Java callers that uses a fresh UUID, the current time and
     * revision 0. Mask bits 32, 64, 128, 2048 and 4096 replace beads, palette, distribution,
     * baseGridWidth and conversionVersion with empty or default values. All other arguments are
     * used as given.
     */
    constructor(
        name: String, gridWidth: Int, gridHeight: Int, maxColors: Int, beads: ArrayList<List<Bead?>>,
        colorPalette: List<PaletteEntry>, colorDistribution: LinkedHashMap<Int, Int>, brandId: String,
        originalAspectRatio: Double, baseGridWidth: Int, conversionVersion: Int, mask: Int,
    ) : this(
        UUID.randomUUID().toString(), name, gridWidth, gridHeight, maxColors,
        if (mask and 32 != 0) emptyList() else beads,
        if (mask and 64 != 0) emptyList() else colorPalette,
        if (mask and 128 != 0) emptyMap() else colorDistribution,
        brandId, System.currentTimeMillis(), originalAspectRatio,
        if (mask and 2048 != 0) 29 else baseGridWidth,
        if (mask and 4096 != 0) 0 else conversionVersion,
        0L,
    )

    /** A brand name that finds no match falls back to MARD. */
    val beadBrand: BeadBrand
        get() = BeadBrand.entries.firstOrNull { it.id.equals(brandId, ignoreCase = true) } ?: BeadBrand.MARD

    /**
     * One legend row per distribution entry, most used first. Key 3 reads colorPalette[2]. A key
     * of 0, or one above the palette size, yields no row.
     */
    fun legendItems(): ArrayList<LegendItem> {
        val items = ArrayList<LegendItem>()
        for ((colorIndex, count) in colorDistribution.entries.sortedByDescending { it.value }) {
            val entry = colorPalette.getOrNull(colorIndex - 1) ?: continue
            // The brand-specific name wins, and an empty result falls back to the palette entry's
            // own name.
            val colorName = BeadColorCatalog.getDisplayName(entry.beadId, beadBrand).ifEmpty { entry.beadName }
            items.add(LegendItem(colorIndex, entry.color, count, entry.beadId, colorName))
        }
        return items
    }

    fun bumpRevision() {
        beadsRevision++
    }

    /** A freshly built project, still at revision 0, gets revision 1 so the savers see it as a change. */
    fun bumpRevisionIfSkeleton() {
        if (beadsRevision == 0L) bumpRevision()
    }

    /**
     * Recomputes colorDistribution from the cells after the grid was replaced in place (a flip),
     * and moves the revision on so views keyed by it redraw.
     */
    fun recount() {
        colorDistribution = beads.flatten().filterNotNull().filter { it.colorIndex > 0 }
            .groupingBy { it.colorIndex }.eachCount()
        bumpRevision()
    }

    /**
     * Uses the distribution total when it is positive. Otherwise it counts non-null cells, so an
     * empty or all-zero distribution still gives a real count.
     */
    fun countBeads(): Int {
        val total = colorDistribution.values.sum()
        if (total > 0) return total
        return beads.sumOf { column -> column.count { it != null } }
    }

    /** Rebuilds palette and distribution when cells point outside the palette or no longer match it. */
    fun refreshPalette() {
        val brandPalette = BeadColorCatalog.loadBeads(beadBrand)
        // Without a brand palette there is nothing to match against, so the project is left as it is.
        if (brandPalette.isEmpty()) return
        // A project with no palette and no beads just receives the brand's default palette. Beads,
        // distribution and revision stay as they were.
        if (colorPalette.isEmpty() && countBeads() == 0) {
            colorPalette = BeadColorCatalog.toDisplayBeads(beadBrand)
            return
        }
        // An index above the palette size points at a color the palette no longer has, and an
        // empty palette with counted beads also forces a rebuild. Otherwise every colored cell must
        // match its entry: the same beadId when the entry has one, and a color within 0.035.
        val matches = colorPalette.isNotEmpty() && beads.all { column ->
            column.all { cell ->
                if (cell == null || cell.colorIndex <= 0) return@all true
                val entry = colorPalette.getOrNull(cell.colorIndex - 1) ?: return@all false
                (entry.beadId.isEmpty() || cell.beadId == entry.beadId) &&
                    CodableColor.colorsClose(0.035f, cell.color, entry.color.argb())
            }
        }
        if (matches) return
        // assignColorIds works on copied mutable rows and a copied map. The project's fields are
        // swapped only once the new palette exists.
        val copiedBeads = ArrayList<MutableList<Bead?>>(beads.map { it.toMutableList() })
        val distribution = LinkedHashMap(colorDistribution)
        // A maxColors of 0 or less passes null instead of a limit.
        colorPalette = assignColorIds(copiedBeads, distribution, brandPalette, maxColors.takeIf { it > 0 })
        beads = copiedBeads
        colorDistribution = distribution
        // The grid was replaced, so the revision moves on.
        bumpRevision()
    }

    companion object {
        /**
         * Assigns each non-null cell a palette entry and rewrites the cell in place with its
         * 1-based entry number. It refills colorCountMap as number to cell count and returns the
         * entries, most used first.
         */
        @JvmStatic
        fun assignColorIds(
            cells: ArrayList<MutableList<Bead?>>,
            colorCountMap: LinkedHashMap<Int, Int>,
            beadLibrary: List<BrandColor>,
            colorCountLimit: Int?
        ): List<PaletteEntry> {
            val colorCounts = LinkedHashMap<String, Tally>()

            for (row in cells) {
                for (cell in row) {
                    if (cell == null) continue
                    val argbColor = cell.color
                    val beadId = cell.beadId
                    // Cells with a bead id group by that id. The others group by RGB hex, so
                    // colors that differ only in alpha share one key.
                    val key = if (beadId != null && beadId.isNotEmpty()) "id:$beadId" else "hex:" + String.format(
                        "%02X%02X%02X",
                        Color.red(argbColor), Color.green(argbColor), Color.blue(argbColor)
                    )
                    // Only the first cell for a key resolves its bead; later cells with that key
                    // only raise the count.
                    val existing = colorCounts[key]
                    if (existing != null) {
                        existing.count++
                    } else {
                        val brandColor = if (beadId != null) {
                            // If the id is not in the library, the nearest library color is used
                            // instead.
                            beadLibrary.firstOrNull { it.id == beadId } ?: BeadMapper.nearest(argbColor, beadLibrary)
                        } else {
                            BeadMapper.nearest(argbColor, beadLibrary)
                        }
                        val tally = Tally()
                        tally.beadId = brandColor.id
                        tally.beadName = brandColor.name
                        tally.color = brandColor.argb()
                        tally.count = 1
                        colorCounts[key] = tally
                    }
                }
            }

            // With no cells, the map is emptied and no entries are returned.
            if (colorCounts.isEmpty()) {
                colorCountMap.clear()
                return emptyList()
            }

            // The sort is stable, so colors with equal counts keep their first-seen order.
            var sorted = colorCounts.entries.sortedByDescending { it.value.count }
            var finalColorIds: LinkedHashMap<String, String> = LinkedHashMap()

            // A null or non-positive limit means no cap. Example: a limit of 2 with counts 50, 30
            // and 5 keeps the first two keys. The 5 cells are then remapped to whichever kept bead
            // is nearest.
            if (colorCountLimit != null && colorCountLimit > 0 && sorted.size > colorCountLimit) {
                val topEntries = sorted.take(colorCountLimit)
                val topColors = topEntries.mapNotNull { (_, tally) ->
                    beadLibrary.firstOrNull { it.id == tally.beadId }
                }
                // If no kept id is found in the library, the whole library becomes the match
                // target.
                val palette = topColors.ifEmpty { beadLibrary }
                val mergedEntries = sorted.drop(colorCountLimit)
                for ((key, tally) in mergedEntries) {
                    val matchedBead = BeadMapper.nearest(tally.color, palette)
                    finalColorIds[key] = topEntries.firstOrNull { it.value.beadId == matchedBead.id }?.key ?: "id:${matchedBead.id}"
                }
                sorted = topEntries
            }

            val beadCounts = LinkedHashMap<String, Int>()
            val resultList = ArrayList<PaletteEntry>()

            // The value stored here is the key's 0-based position in resultList, not a count.
            sorted.forEachIndexed { index, (key, tally) ->
                beadCounts[key] = index
                // Names come from the catalog for the first library entry's brand; with an empty
                // library, the stored name is used.
                val brand = beadLibrary.firstOrNull()?.brand
                resultList.add(
                    PaletteEntry(
                        color = CodableColor.fromArgb(tally.color),
                        beadId = tally.beadId,
                        beadName = if (brand != null) BeadColorCatalog.getDisplayName(tally.beadId, brand) else tally.beadName
                    )
                )
            }

            val indexCounts = LinkedHashMap<Int, Int>()

            // This key must be built exactly as in the first pass, or cells will miss their entry.
            for (x in cells.indices) {
                for (y in cells[x].indices) {
                    val cell = cells[x][y] ?: continue
                    val argbColor = cell.color
                    val beadId = cell.beadId
                    var key = if (beadId != null && beadId.isNotEmpty()) "id:$beadId" else "hex:" + String.format(
                        "%02X%02X%02X",
                        Color.red(argbColor), Color.green(argbColor), Color.blue(argbColor)
                    )

                    val merged = finalColorIds[key]
                    if (merged != null) key = merged

                    // A remapped key may not be among the kept keys. In that case the nearest
                    // bead's id key is tried, and failing that index 0, the most used entry.
                    var index = beadCounts[key]
                    if (index == null) {
                        index = beadCounts["id:${BeadMapper.nearest(argbColor, beadLibrary).id}"] ?: 0
                    }

                    val entry = resultList[index]
                    // Cell numbers and colorCountMap keys are 1-based; resultList indices are
                    // 0-based.
                    val newIndex = index + 1
                    cells[x][y] = Bead(x, y, entry.color.toArgb(), newIndex, entry.beadId)
                    indexCounts[newIndex] = (indexCounts[newIndex] ?: 0) + 1
                }
            }

            // Clearing first ensures no numbers from an earlier call remain.
            colorCountMap.clear()
            colorCountMap.putAll(indexCounts)
            return resultList
        }

        /**
         * Java form of copy: bits in mask mark which values are taken from the given project instead
         * of the arguments. Id, brand, creation time, aspect ratio and base width always come from
         * the source, whatever the mask says. When taken from the source, the same list or map
         * object is passed on, so both projects point at it.
         */
        @JvmStatic
        fun copy(
            project: PixelArtProject, name: String?, gridWidth: Int, gridHeight: Int, maxColors: Int,
            beads: List<List<Bead?>>?, colorPalette: List<PaletteEntry>?, colorDistribution: Map<Int, Int>?,
            conversionVersion: Int, beadsRevision: Long, mask: Int,
        ): PixelArtProject = project.copy(
            name = if (mask and 2 != 0) project.name else name!!,
            gridWidth = if (mask and 4 != 0) project.gridWidth else gridWidth,
            gridHeight = if (mask and 8 != 0) project.gridHeight else gridHeight,
            maxColors = if (mask and 16 != 0) project.maxColors else maxColors,
            beads = if (mask and 32 != 0) project.beads else beads!!,
            colorPalette = if (mask and 64 != 0) project.colorPalette else colorPalette!!,
            colorDistribution = if (mask and 128 != 0) project.colorDistribution else colorDistribution!!,
            conversionVersion = if (mask and 4096 != 0) project.conversionVersion else conversionVersion,
            beadsRevision = if (mask and 8192 != 0) project.beadsRevision else beadsRevision,
        )
    }
}
