package com.welnozo.keep.obfuscated

import android.graphics.Color

/** Maps a colour onto a brand's beads. */
object BeadMapper {
    /**
     * The bead whose RGB is closest to [argb] (squared distance; alpha is ignored). On a tie the
     * earlier bead in [beads] wins. [beads] must not be empty.
     */
    @JvmStatic
    fun nearest(argb: Int, beads: List<BrandColor>): BrandColor = beads.minBy { bead ->
        val beadArgb = bead.argb()
        val red = Color.red(argb) - Color.red(beadArgb)
        val green = Color.green(argb) - Color.green(beadArgb)
        val blue = Color.blue(argb) - Color.blue(beadArgb)
        red * red + green * green + blue * blue
    }
}
