package com.welnozo.keep.obfuscated

/**
 * One bead colour of a brand's catalog, as BeadColorCatalog reads it from BeadColors/<code>.csv.
 */
class BrandColor(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val rgb: RgbColor2,
    @JvmField val brand: BeadBrand,
) {
    /** Opaque ARGB of [rgb]; catalog colours carry no alpha. */
    fun argb(): Int = (0xFF shl 24) or (rgb.r shl 16) or (rgb.g shl 8) or rgb.blue
}
