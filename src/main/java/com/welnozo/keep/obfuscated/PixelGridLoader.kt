/*
 * Fetches a board on the IO dispatcher and decodes its layout JSON. It maps each cell's color id
 * to a bead code and passes the resulting grid to the palette builder. A load error, a blank or
 * undecodable layout, a size mismatch or too few matched cells each return null rather than throw.
 */
package com.welnozo.keep.obfuscated

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/** Loads a community board by id and rebuilds it as a bead pattern. */
suspend fun loadPixelGrid(id: Int): PixelArtProject? {
    val json = ImageRepository.json
    val board = runCatching { withContext(Dispatchers.IO) { loadBoard(id) } }.getOrNull() ?: return null
    val layout = board.layoutJson.trim().takeIf { it.isNotEmpty() }?.let { payload ->
        runCatching { json.decode(payload, GridLayout.serializer()) }.getOrNull()
    } ?: return null
    // Positive layout dimensions win; zero or negative ones fall back to the board's own columns
    // and rows.
    val columns = if (layout.columns > 0) layout.columns else board.columns
    val rows = if (layout.rows > 0) layout.rows else board.rows
    // Cells are a flat row-major list, so 3 columns by 2 rows needs exactly 6 cells; this keeps
    // every index/columns row inside the grid built below.
    if (columns <= 0 || rows <= 0 || layout.cells.size != columns * rows) return null
    val brandKey = board.brandKey.trim().uppercase(Locale.ROOT)
    val brandCode = board.brandCode.lowercase(Locale.ROOT)
    // A size number in brandCode overrides brandKey, and the first match in this order wins. For
    // example, "mard221" gives MARD221 even when brandKey is COCO. A bare "MARD" key with no
    // number also maps to MARD221.
    val resolvedBrand = when {
        brandCode.contains("221") -> BeadBrand.MARD221
        brandCode.contains("216") -> BeadBrand.MARD216
        brandCode.contains("144") -> BeadBrand.MARD144
        brandCode.contains("120") -> BeadBrand.MARD120
        brandCode.contains("96") -> BeadBrand.MARD96
        brandCode.contains("72") -> BeadBrand.MARD72
        brandCode.contains("48") -> BeadBrand.MARD48
        brandCode.contains("24") -> BeadBrand.MARD24
        brandKey == "MARD" -> BeadBrand.MARD221
        brandKey == "COCO" -> BeadBrand.COCO
        brandKey == "HAMA" -> BeadBrand.HAMA
        brandKey == "PERLER" -> BeadBrand.PERLER
        brandKey == "ARTKAL" -> BeadBrand.ARTKAL
        brandKey == "ID" -> BeadBrand.ID_BRAND
        else -> BeadBrand.DEFAULT
    }
    // A blank or "/" name falls back to the trimmed alternate. If that is also blank, the entry
    // maps to an empty code, and its cells are skipped later. With duplicate ids, associate keeps
    // the last entry.
    val colorById = board.entries.associate { entry ->
        val name = entry.name.trim()
        entry.id to if (name.isEmpty() || name == "/") entry.alternate?.trim().orEmpty().ifEmpty { name } else name
    }
    // An empty string marks an unfilled cell.
    val pixels = MutableList(rows) { MutableList(columns) { "" } }
    val totalFilledCells = layout.cells.count { it > 0 }
    var matchedFilledCells = 0
    layout.cells.forEachIndexed { index, colorId ->
        if (colorId <= 0) return@forEachIndexed
        // With 3 columns, index 7 gives x = 1, y = 2.
        val x = index % columns
        val y = index / columns
        val beadCode = colorById[colorId]?.takeIf { it.isNotEmpty() } ?: return@forEachIndexed
        pixels[y][x] = beadCode
        matchedFilledCells += 1
    }
    // Give up when fewer than half of the filled cells resolve to a bead code.
    if (totalFilledCells <= 0 || matchedFilledCells <= 0 || matchedFilledCells * 2 < totalFilledCells) return null
    // A blank palette name falls back to a fixed default label.
    val paletteName = board.paletteName.trim().ifEmpty { "社区素材" }
    // The revision is bumped only when buildPalette yields a non-null result.
    return BeadPaletteUtils.buildPalette(paletteName, pixels, resolvedBrand)?.result?.apply { bumpBeadsRevision() }
}
