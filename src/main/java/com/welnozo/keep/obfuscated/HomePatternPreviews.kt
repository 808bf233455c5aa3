package com.welnozo.keep.obfuscated

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Builds the home / plaza preview of a decoded beadpack: a row-major matrix over a 1-based palette. */
object HomePatternPreviews {
    /**
     * matrix[row][column] holds the cell's 1-based palette index, 0 for no bead. The palette keeps
     * the project's order, so index n draws colorPalette[n - 1].
     */
    @JvmStatic
    fun buildPreview(project: PixelArtProject, id: String, title: String): HomePatternPreview {
        val matrix = Array(project.gridHeight) { y ->
            IntArray(project.gridWidth) { x -> project.beads.getOrNull(x)?.getOrNull(y)?.colorIndex ?: 0 }
        }
        val palette = ArrayList<Any>(project.colorPalette.map { Color(it.color.argb()) })
        return HomePatternPreview(id, title, project.beadBrand, project.gridWidth, project.gridHeight, matrix, palette)
    }

    /** A palette entry (a boxed Color) as an ARGB int, for the Java renderer. */
    @JvmStatic
    fun argbOf(color: Any): Int = (color as Color).toArgb()
}
