/*
 * Turns a bitmap into a bead-grid preview and returns it as PNG bytes with its grid width and
 * height. encode picks a size from the image's longest side. For line art and illustrations it
 * refines that size with score searches. It then maps the image to the brand's colours off the
 * calling thread, assigns colour ids, and renders and compresses an Artwork. It returns null when
 * rendering yields no bitmap.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.util.LinkedHashMap
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoverPreviewEncoder(
    private val bitmap: Bitmap,
    private val config: BridgeBrand,
    private val density: Int
) {
    suspend fun encode(): EncodedCover? {
        val cropped = downsample(bitmap, 1)
        // The height is floored at 1 so a zero-height bitmap cannot divide by zero; 300×200 gives
        // 1.5.
        val baseRatio = cropped.width.toDouble() / maxOf(1, cropped.height)
        val source = max(cropped.width, cropped.height).toFloat()
        val mediaType = ArtworkMediaHelper.sharedInstance.transparentFraction(cropped)
        // Caps the size at 1.35 for line art or illustrations and at 1.75 otherwise.
        val maxCm = if (mediaType.isLineArt() || mediaType.isIllustration()) 1.35 else 1.75
        // Clamps the longest side divided by 12 to the range 14 to 58: 600 px gives 50, 120 px
        // gives 14 and 1200 px gives 58.
        val targetPpc = minOf(
            58.0,
            max(14.0, max(1.0, source.toDouble()) / 12.0)
        )
        // Clamps the starting size to 0.5 to maxCm; 50/29 is about 1.72 before snapping, so a 1.35
        // cap would lower it.
        var safest = minOf(maxCm, max(0.5, RatioMath.snapSize(targetPpc / 29)))

        val alphaType = ArtworkMediaHelper.sharedInstance.transparentFraction(cropped)
        if (alphaType.isLineArt() || alphaType.isIllustration()) {
            val kindType = ArtworkMediaHelper.sharedInstance.transparentFraction(cropped)
            val imageKind = when {
                kindType.isLineArt() -> ImageKind.LINE_ART
                kindType.isIllustration() -> ImageKind.ILLUSTRATION
                else -> ImageKind.PHOTO
            }
            // 先粗搜全范围，再在最佳值 ±0.15 内细搜
            val coarseBest = RatioMath.searchBest(
                safest,
                maxCm,
                baseRatio,
                cropped,
                imageKind,
                Spacing(0.5, maxCm),
                0.1
            ).first
            // The second pass uses 0.05 steps inside coarseBest ± 0.15, clipped to 0.5 to maxCm; a
            // coarseBest of 1.3 with a maxCm of 1.35 searches 1.15 to 1.35.
            val refined = RatioMath.searchBest(
                safest,
                maxCm,
                baseRatio,
                cropped,
                imageKind,
                Spacing(
                    max(0.5, coarseBest - 0.15),
                    minOf(maxCm, coarseBest + 0.15)
                ),
                0.05
            )
            // 取得分不低于最佳 97% 的最大尺寸
            val floorScore = refined.second * 0.97
            var seed = 0.5
            // Sweeps 0.5 to maxCm in 0.05 steps, and the 0.0001 slack lets the last step reach
            // maxCm despite floating-point drift. safest only grows, so it ends at the largest
            // size scoring at least 97% of the best, or keeps its earlier value.
            while (seed <= maxCm + 0.0001) {
                val candidate = minOf(maxCm, max(0.5, seed))
                val score = RatioMath.scoreSize(baseRatio, cropped, imageKind, candidate)
                if (score >= floorScore - 0.001 && candidate > safest) {
                    safest = candidate
                }
                seed += 0.05
            }
        }

        val grid = RatioMath.gridDimensions(baseRatio, safest)
        val widthCells = grid.first
        val heightCells = grid.second

        val allowedColors = BridgeBrandCatalog.loadBeads(config)
        val coverColorIdSpace = 48
        // Runs the palette mapping on the Default dispatcher, which keeps this CPU-bound work off
        // the caller's thread.
        val (artworkCells, artworkColors) = withContext(Dispatchers.Default) {
            BitmapPaletteTask(cropped, widthCells, heightCells, allowedColors).run()
        }
        val artworkCellRows = artworkCells.map { it.toList() }.toMutableList()
        val coverUsedColors = LinkedHashMap(artworkColors)

        val coverColorIds = ColorIdUtils.assignColorIds(
            cells = artworkCellRows,
            artworkUsedColors = coverUsedColors,
            allColorsInBrand = allowedColors,
            idSpace = coverColorIdSpace
        )

        val artwork = Artwork(
            "专栏预览",
            widthCells,
            heightCells,
            coverColorIdSpace,
            artworkCellRows,
            coverColorIds,
            coverUsedColors,
            config.id,
            baseRatio,
            0,
            28,
            10753
        )

        val rendered = ArtworkMediaHelper.renderProjectBitmap(
            artwork = artwork,
            density = density
        ) ?: return null

        val bytes = ByteArrayOutputStream().use { out ->
            rendered.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.toByteArray()
        }
        // Recycles the render only when it is a different object from the downsampled bitmap.
        if (rendered !== cropped) rendered.recycle()
        return EncodedCover(bytes, widthCells, heightCells)
    }
}
