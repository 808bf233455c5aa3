package com.welnozo.keep.obfuscated

/**
 * Rendering options for artwork patterns: colour codes on the beads, a checkerboard under empty
 * cells, the reference grid, bead shadows, the gap inside each cell and whole-pixel cell edges.
 */
data class ArtworkPatternRenderOptions(
    @JvmField val showPatternLabels: Boolean = true,
    @JvmField val showCheckerboard: Boolean = true,
    @JvmField val showReferenceGrid: Boolean = true,
    @JvmField val showPatternShadow: Boolean = false,
    @JvmField val beadCellInset: Float = 0f,
    @JvmField val pixelSnapCells: Boolean = false,
) {
    companion object {
        @JvmField
        val DEFAULT_OPTIONS = ArtworkPatternRenderOptions()

        /** Neighbouring cells share exact pixel edges, so small previews show no seams. */
        @JvmField
        val PIXEL_SNAP_OPTIONS = ArtworkPatternRenderOptions(pixelSnapCells = true)
    }
}
