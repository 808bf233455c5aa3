package com.welnozo.keep.obfuscated

/** The choices made on the import preview for turning a picked image into a bead pattern. */
data class ImportConfig(
    val mode: ImportMode = ImportMode.IMAGE_CONVERT,
    /** The most colours the pattern may use. */
    val gridSize: Int = 48,
    /** The scale: 1.0 puts 60 beads on the image's long side (see [RatioMath.gridSize]). */
    val aspectOption: Double = 1.0,
    /** The grid lines of a pattern sheet (BEAD_PATTERN); null when none are known. */
    val gridAlign: BeadGridAlign? = null,
)
