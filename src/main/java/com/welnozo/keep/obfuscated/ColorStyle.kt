package com.welnozo.keep.obfuscated

/**
 * What the image being turned into beads is: a photo or drawing (NATURAL) or a printed bead pattern
 * sheet whose cells are read along its grid lines (PATTERN_SHEET).
 */
enum class ColorStyle {
    NATURAL,
    PATTERN_SHEET,
}
