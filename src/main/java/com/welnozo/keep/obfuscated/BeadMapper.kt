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

    /** The index in [beads] of the bead closest to the colour (red, green, blue); see [nearest]. */
    @JvmStatic
    fun nearestIndex(beads: List<BrandColor>, red: Int, green: Int, blue: Int): Int =
        beads.indexOf(nearest(Color.rgb(red, green, blue), beads))

    /** The index of the brand's white bead: the bead closest to pure white. */
    @JvmStatic
    fun whiteIndex(beads: List<BrandColor>): Int = nearestIndex(beads, 255, 255, 255)
}
