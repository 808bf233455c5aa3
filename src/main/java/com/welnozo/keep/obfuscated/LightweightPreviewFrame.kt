package com.welnozo.keep.obfuscated

/** The bead-pattern grid last used for a preview: its lines, cell counts, the image size and its offset. */
data class LightweightPreviewFrame(
    val spec: BeadGridAlign,
    val gridWidth: Int,
    val gridHeight: Int,
    val viewWidth: Int,
    val viewHeight: Int,
    val offsetX: Int,
    val offsetY: Int,
)
