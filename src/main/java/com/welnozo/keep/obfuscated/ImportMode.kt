package com.welnozo.keep.obfuscated

/** How a picked image becomes beads. */
enum class ImportMode(val label: String) {
    /** A printed bead pattern sheet: each cell is read along the sheet's own grid lines. */
    BEAD_PATTERN("拼豆图纸"),
    /** A photo or drawing, sampled cell by cell at the chosen scale. */
    IMAGE_CONVERT("图片转换"),
    /** A photo reduced to flat colour blocks before it is mapped onto beads. */
    COLOR_BLOCK_CONVERT("色块提炼"),
    ;

    /** A pattern sheet fixes its own grid, so only the other modes take a grid size and scale. */
    fun canChangeGridSize(): Boolean = this != BEAD_PATTERN

    /** Whether the chosen scale ([ImportConfig.aspectOption]) sizes the grid. */
    fun usesAspect(): Boolean = canChangeGridSize()
}
