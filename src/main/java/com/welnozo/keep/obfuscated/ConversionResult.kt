package com.welnozo.keep.obfuscated

/** A photo converted at [scale] with every colour it needs; the colour limit is applied when it is rendered. */
class ConversionResult(
    val scale: Double,
    val project: PixelArtProject,
    val raster: RasterImage,
    val brand: BeadBrand,
)

/** The brand's nearest colours for the raster at [scale]; null when no grid fits. */
fun convertImage(brand: BeadBrand, scale: Double, raster: RasterImage): ConversionResult? {
    val project = BitmapGridDecoder.createScaledPage(raster, scale, brand, null) ?: return null
    return ConversionResult(scale, project, raster, brand)
}

/** The conversion with at most [colorCount] colours. */
fun renderConversion(conversion: ConversionResult, colorCount: Int): PixelArtProject {
    if (colorCount <= 0 || conversion.project.colorPalette.size <= colorCount) return conversion.project
    return BitmapGridDecoder.createScaledPage(conversion.raster, conversion.scale, conversion.brand, colorCount)
        ?: conversion.project
}
