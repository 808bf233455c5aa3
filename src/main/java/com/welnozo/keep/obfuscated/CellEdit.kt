package com.welnozo.keep.obfuscated

/**
 * A cell's pending edit in the stroke preview, drawn before the project catches up.
 */
sealed interface CellEdit

/** Paint with the ARGB colour of the palette entry at paletteIndex. */
data class PaintEdit(val colorId: Int, val paletteIndex: Int) : CellEdit

/** Erase the bead. */
data object EraseEdit : CellEdit
