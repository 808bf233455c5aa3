/*
 * Provides helpers for a bead-pattern app, gathered around one class whose instances differ only
 * in typeId. The main path is buildBeadPattern. It samples pixels along the grid lines to estimate
 * a line color, then fills a per-cell color grid through computeCellColors, which calls
 * findCellColor, findCellBounds, findRepresentativeColor and pixelAt. It then quantizes and merges
 * those colors, maps them onto a brand palette, and recolors isolated cells before building a
 * PixelArtProject. parseColorGrid followed by buildPalette is a second path that turns an imported
 * grid of color codes into a project. The other helpers save bitmaps to public storage, to
 * MediaStore or to a temp JPEG, load the stored user, and spread list items over columns.
 */
package com.welnozo.keep.obfuscated

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import androidx.core.app.NotificationManagerCompat
import com.coder.vincent.smart_toast.databinding.SmartShowClassicToastBinding
import com.welnozo.base.utils.ImageSaveUtils
import com.welnozo.keep.model.UserInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Arrays
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

/**
 * The typeId chosen at construction is not read by the pattern helpers. The companion keeps one
 * shared instance per id it uses.
 */
class BeadPaletteUtils(
    @get:JvmName("getTypeId")
    val typeId: Int
) {

    /**
     * Shrinks the cell's clipped bounds inward and asks findRepresentativeColor for a color,
     * skipping pixels near i3 within tolerance 22. If that fails it retries over the full bounds,
     * and then falls back to the single center pixel. It returns null when the bounds are null or
     * when even the center pixel is transparent.
     */
    fun findCellColor(image: RasterImage, i: Int, i2: Int, e: BeadGridAlign, i3: RgbColor?): Triple<Int, Int, Int>? {
        val bounds: IntArray? = findCellBounds(i, i2, e, image.width, image.height)

        var i4: Int
        var i5: Int
        var r: RgbColor? = null

        if (bounds == null) {
            r = null
        } else {
            // i4 and i5 are the width and height of bounds that findCellBounds has already inset.
            i4 = bounds[1] - bounds[0]
            i5 = bounds[3] - bounds[2]

            // The rounded grid-line width, at least 1, sets the smallest trim allowed on each
            // side.
            val i8: Int = max(
                1,
                Math.rint(e.lineWidth.toDouble()).toFloat().toInt()
            )

            // When both sides exceed 14 px, each side is trimmed by 22%; otherwise by 12%. A 30x20
            // cell trims 6 and 4 px. A 30x10 cell trims 3 and 1 px, and each value is then raised
            // to at least i8.
            val abs = if ((i4 > 14) and (i5 > 14)) (i4 * 0.22).toInt()
            else (i4 * 0.12).toInt()

            val otherAbs = if ((i4 > 14) and (i5 > 14)) (i5 * 0.22).toInt()
            else (i5 * 0.12).toInt()

            var i9: Int = max(i8, abs)

            var i10: Int = max(i8, otherAbs)

            var i11: Int = bounds[0] + i9

            var i12: Int = bounds[1] - i9

            var i13: Int = bounds[2] + i10

            var i14: Int = bounds[3] - i10

            // The inner window is sampled only if trimming left it non-empty. For example, a width
            // of 8 with 4 px trimmed from each side gives an empty window and skips straight to
            // the fallback.
            if (i12 > i11 && i14 > i13) r = findRepresentativeColor(
                image,
                i11,
                i13,
                i12,
                i14,
                i3,
                22
            )

            if (r == null) {
                // The second attempt covers the whole clipped cell, so pixels near the border
                // count too.
                r = findRepresentativeColor(
                    image,
                    bounds[0],
                    bounds[2],
                    bounds[1],
                    bounds[3],
                    i3,
                    22
                )
                if (r == null) {
                    // The center is taken as the lower middle: x bounds 10 to 20 give (10+20-1)/2
                    // = 14. pixelAt returns null there if that pixel is out of range or nearly
                    // transparent.
                    r = pixelAt(image, (bounds[0] + bounds[1] - 1) / 2, (bounds[2] + bounds[3] - 1) / 2)
                }
            }
        }
        val color = r ?: return null
        return Triple(color.red, color.green, color.blue)
    }

    /**
     * sharedInstance is a plain mutable static visible across the process; nothing in this class
     * assigns it.
     */
    companion object {
        @JvmField
        var sharedInstance: BeadPaletteUtils? = null
        /**
         * computeCellColors always calls findCellColor through TYPE_1. findCellColor never reads
         * typeId, so the choice of instance does not change results.
         */
        @JvmField
        val TYPE_1 = BeadPaletteUtils(1)
        @JvmField
        val TYPE_3 = BeadPaletteUtils(3)
        @JvmField
        val TYPE_6 = BeadPaletteUtils(6)
        @JvmField
        val TYPE_7 = BeadPaletteUtils(7)
        @JvmField
        val TYPE_8 = BeadPaletteUtils(8)
        @JvmField
        val TYPE_9 = BeadPaletteUtils(9)
        @JvmField
        val TYPE_10 = BeadPaletteUtils(10)
        @JvmField
        val TYPE_12 = BeadPaletteUtils(12)
        @JvmField
        val TYPE_13 = BeadPaletteUtils(13)
        @JvmField
        val TYPE_14 = BeadPaletteUtils(14)
        @JvmField
        val TYPE_15 = BeadPaletteUtils(15)
        @JvmField
        val TYPE_18 = BeadPaletteUtils(18)
        @JvmField
        val TYPE_20 = BeadPaletteUtils(20)
        @JvmField
        val TYPE_21 = BeadPaletteUtils(21)
        @JvmField
        val TYPE_22 = BeadPaletteUtils(22)
        @JvmField
        val TYPE_23 = BeadPaletteUtils(23)
        @JvmField
        val TYPE_24 = BeadPaletteUtils(24)
        @JvmField
        val TYPE_25 = BeadPaletteUtils(25)
        @JvmField
        val TYPE_26 = BeadPaletteUtils(26)
        @JvmField
        val TYPE_27 = BeadPaletteUtils(27)
        @JvmField
        val TYPE_28 = BeadPaletteUtils(28)
        @JvmField
        val TYPE_29 = BeadPaletteUtils(29)

        /** Difference between the largest and the smallest channel of an RGB color. */
        @JvmStatic
        fun chroma(color: Triple<Int, Int, Int>): Int {
            // Example: (200, 150, 100) gives 200 - 100 = 100. Any color with three equal channels
            // gives 0.
            return Math.max(color.first, Math.max(color.second, color.third)) -
                Math.min(color.first, Math.min(color.second, color.third))
        }

        /**
         * Groups similar colors and returns, for every color key, the key of the group it was merged into
         * (its own key when it starts a new group).
         */
        @JvmStatic
        fun mergeSimilarColors(
            colors: Map<String, Triple<Int, Int, Int>>,
            counts: Map<String, Int>,
            maxDistance: Double
        ): LinkedHashMap<String, String> {
            val mapping = LinkedHashMap<String, String>()
            // A color missing from counts gets weight 0, so it sorts last and is the least likely
            // to represent a group.
            val entries = ArrayList<Triple<String, Triple<Int, Int, Int>, Int>>(colors.size)
            for ((key, color) in colors) {
                entries.add(Triple(key, color, counts[key] ?: 0))
            }
            // most frequent colors first, so they become the group representatives
            val sorted = entries.sortedByDescending { it.third }
            // Each group keeps its first member's key and color. Only its count grows as other
            // colors merge into it.
            val groups = ArrayList<Triple<String, Triple<Int, Int, Int>, Int>>()
            for (entry in sorted) {
                var nearest: Triple<String, Triple<Int, Int, Int>, Int>? = null
                var nearestDistance = Double.MAX_VALUE
                // Only the single nearest group is tested. If that group rejects the color, the
                // color starts a new group even when a farther group would accept it.
                for (group in groups) {
                    val distance = distanceSquared(entry.second, group.second)
                    if (distance < nearestDistance) {
                        nearest = group
                        nearestDistance = distance
                    }
                }
                if (nearest != null) {
                    val color = entry.second
                    val groupColor = nearest.second
                    val distance = distanceSquared(color, groupColor)
                    val family = colorFamily(color)
                    val groupFamily = colorFamily(groupColor)
                    // Thresholds apply to squared distances. (255,0,0) against (250,10,0) gives 25
                    // + 100 = 125, which is within "warm" 480 but not within "gray" 40.
                    val merge = if (family != groupFamily) {
                        // warm and other colors still merge when both are saturated and close enough
                        ((family == "warm" && groupFamily == "other") || (family == "other" && groupFamily == "warm")) &&
                            distance <= 360.0 && chroma(color) >= 24 && chroma(groupColor) >= 24
                    } else {
                        val thresholds = mapOf(
                            "light" to 45.0,
                            "gray" to 40.0,
                            "warm" to 480.0,
                            "brown" to 320.0,
                            "black" to 60.0,
                            "other" to 200.0
                        )
                        // maxDistance caps every family threshold. A family absent from the map
                        // falls back to maxDistance alone.
                        distance <= Math.min(thresholds[family] ?: maxDistance, maxDistance)
                    }
                    if (merge) {
                        val groupKey = nearest.first
                        mapping[entry.first] = groupKey
                        val index = groups.indexOfFirst { it.first == groupKey }
                        if (index >= 0) {
                            // Only the count is summed. The group color stays that of its
                            // representative, so later distances are measured from that color.
                            groups[index] = Triple(groupKey, groupColor, entry.third + nearest.third)
                        }
                        continue
                    }
                }
                groups.add(Triple(entry.first, entry.second, entry.third))
                mapping[entry.first] = entry.first
            }
            return mapping
        }

        @JvmStatic
        fun colorFamily(color: Triple<Int, Int, Int>): String {
            // Order matters. A dark, low-chroma color becomes "black" before the gray test runs,
            // and "warm" is tested before the looser "brown" test.
            if (luminance(color) <= 48.0 && chroma(color) <= 28) {
                return "black"
            }
            if (luminance(color) >= 228.0 && chroma(color) <= 22) {
                return "light"
            }
            if (chroma(color) <= 18) {
                return "gray"
            }
            val (red, green, blue) = color
            // Example: (200,150,100) has luminance 159.25 and chroma 100, so it reaches this test.
            // It is "warm" because 200 - 100 = 100 >= 25.
            if (red >= 130 && green >= 90 && blue <= 220 && red - blue >= 25) {
                return "warm"
            }
            if (red >= 80 && green >= 50 && blue <= 130 && red > blue &&
                green >= (blue.toDouble() * 0.75).toInt()
            ) {
                return "brown"
            }
            return "other"
        }

        @JvmStatic
        fun distanceSquared(first: Triple<Int, Int, Int>, second: Triple<Int, Int, Int>): Double {
            val red = (first.first - second.first).toDouble()
            val green = (first.second - second.second).toDouble()
            val blue = (first.third - second.third).toDouble()
            // No square root is taken. Callers compare the result against squared thresholds.
            return blue * blue + (green * green + red * red)
        }

        /** Relative luminance of an RGB color. */
        @JvmStatic
        fun luminance(color: Triple<Int, Int, Int>): Double {
            val red = color.first.toDouble() * 0.299
            val redGreen = color.second.toDouble() * 0.587 + red
            return color.third.toDouble() * 0.114 + redGreen
        }

        /**
         * Saves each bitmap as a PNG in the album (MediaStore from Android 10, the Pictures folder
         * before), named after [s], with "_1", "_2"... when there are several. The result holds the
         * saved images' URIs, or the failure with a message the user can act on.
         */
        suspend fun saveImagesAsync(
            context: Context,
            list: List<Bitmap>,
            s: String
        ): Result<List<Uri>> = withContext(Dispatchers.IO) {
            runCatching {
                if (list.isEmpty()) throw IllegalArgumentException("没有可保存的图片")
                val safeName = sanitizeFileName(s)
                list.mapIndexed { index, bitmap ->
                    val fileName = if (list.size == 1) "$safeName.png" else "${safeName}_${index + 1}.png"
                    if (Build.VERSION.SDK_INT >= 29) saveBitmapToMediaStore(context, bitmap, fileName)
                    else saveBitmapToPictures(context, bitmap, fileName)
                }
            }.recoverCatching { throwable ->
                val message = throwable.message ?: ""
                throw when {
                    message.contains("Unknown URL", true) ->
                        IllegalStateException("无法写入相册，请检查存储权限或稍后重试", throwable)
                    message.contains("Permission", true) || message.contains("EACCES", true) ->
                        IllegalStateException("没有存储权限，请在设置中允许访问存储空间", throwable)
                    else -> throwable
                }
            }
        }

        @JvmStatic
        fun loadCurrentUser(): UserInfo {
            // Looks up the row with id 1 through LitePal. When none exists it returns a fresh
            // UserInfo with id 1 that is not saved here, so the caller must persist it.
            return LitePal.where("id = ?", "1").findFirst(
                UserInfo::class.java
            ) ?: UserInfo().apply {
                id = 1L
            }
        }

        @JvmStatic
        fun sanitizeFileName(name: String): String {
            // Replaces backslash, slash, colon, star, question mark, double quote, angle brackets,
            // pipe and control characters 0x00 to 0x1F with an underscore; for example, "a/b:c"
            // becomes "a_b_c".
            val cleaned = Pattern.compile("[\\\\/:*?\"<>|\\x00-\\x1f]").matcher(name)
                .replaceAll("_")
            // Trimming runs after the replacement, so "  /  " becomes "_". A name made only of
            // spaces falls back to the fixed default name.
            val trimmed: String = cleaned.trim()
            return (if (trimmed.length == 0) "拼豆作品" else trimmed)
        }

        @JvmStatic
        fun saveBitmapToPictures(
            context: Context,
            bitmap: Bitmap,
            fileName: String
        ): Uri {
            // Writes directly into a subfolder of the public Pictures directory. It throws at once
            // when ImageSaveUtils reports no storage permission.
            if (ImageSaveUtils.hasStoragePermission(context)) {
                var picturesDir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "拼豆艺术"
                )
                // A folder that is missing and cannot be created raises an exception before any
                // file is opened.
                if (!picturesDir.exists()) {
                    if (!picturesDir.mkdirs()) {
                        throw IllegalStateException("无法创建相册目录")
                    }
                }
                // FileOutputStream truncates an existing file of the same name, so a repeated save
                // overwrites the earlier image.
                val file = File(picturesDir, fileName)
                // PNG is lossless, so the quality value 100 has no effect. A false return from
                // compress is turned into an exception, and use still closes the stream.
                FileOutputStream(file).use { out ->
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        throw IllegalStateException("图片写入失败")
                    }
                }
                // The scan runs asynchronously with no callback, so this method returns before the
                // gallery has indexed the file.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(file.absolutePath),
                    arrayOf("image/png"),
                    null
                )
                // Returns a file scheme Uri built from the absolute path, not a content Uri.
                return Uri.fromFile(file)
            } else {
                throw IllegalStateException("没有存储权限，请在设置中允许访问存储空间")
            }
        }

        @JvmStatic
        fun saveBitmapToMediaStore(
            context: Context,
            bitmap: Bitmap,
            fileName: String
        ): Uri {
            val contentResolver: ContentResolver = context.getContentResolver()
            // MediaStore date columns take seconds, so the millisecond clock is divided by 1000.
            val nowSeconds: Long = System.currentTimeMillis() / 1000
            val redirectUrl: ContentValues = ContentValues()
            redirectUrl.put("_display_name", fileName)
            redirectUrl.put("mime_type", "image/png")
            redirectUrl.put(
                "relative_path",
                Environment.DIRECTORY_PICTURES + "/拼豆艺术"
            )
            redirectUrl.put("date_added", nowSeconds)
            redirectUrl.put("date_modified", nowSeconds)
            // Setting is_pending to 1 keeps the new entry hidden from other apps until the image
            // is fully written and the flag is cleared.
            redirectUrl.put("is_pending", 1)
            // A null insert result means no entry was created, so there is nothing to clean up and
            // the method throws directly.
            val imageUri: Uri? =
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, redirectUrl)
            if (imageUri == null) {
                throw IllegalStateException("无法创建相册条目")
            }
            return try {
                // A null stream, a failed compress or a failed update all throw inside the try
                // block, so the catch below removes the half-made entry.
                val out: OutputStream? = contentResolver.openOutputStream(imageUri)
                if (out == null) {
                    throw IllegalArgumentException("无法写入相册")
                }
                out.use { output ->
                    if (!bitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            output
                        )
                    ) {
                        throw IllegalStateException("图片写入失败")
                    }
                    output.flush()
                }
                // Clearing is_pending publishes the finished image. An update that touches zero
                // rows is treated as a failed save.
                val pendingEnd: ContentValues = ContentValues()
                pendingEnd.put("is_pending", 0)
                val updated: Int = contentResolver.update(imageUri, pendingEnd, null, null)
                if (updated <= 0) {
                    throw IllegalStateException("无法完成相册写入")
                }
                imageUri
            } catch (e2: Exception) {
                // 写入失败时删除未完成的相册条目
                runCatching {
                    // Errors from delete are swallowed by runCatching, so the caller always
                    // receives the original exception.
                    contentResolver.delete(imageUri, null, null)
                }
                throw e2
            }
        }

        @JvmStatic
        fun buildBeadPattern(
            from: RasterImage,
            gridAlign: BeadGridAlign,
            brand: BeadBrand?,
            colorMatchStrategy: ColorStyle
        ): PixelArtProject? {
            // A null brand falls back to MARD. The palette is loaded again below, and an empty
            // palette returns null.
            val brand = brand ?: BeadBrand.MARD
            BeadColorCatalog.loadBeads(brand)
            val width: Int = from.width
            val height: Int = from.height
            // fitToSize adapts the grid to the image size. maxColIndex and maxRowIndex then act as
            // the column and row counts, and a non-positive count returns null.
            val geometry: BeadGridAlign = gridAlign.fitToSize(width, height)

            val max: Int = geometry.maxColIndex()
            val rowCount: Int = geometry.maxRowIndex()
            if (max <= 0 || rowCount <= 0) {
                return null
            }

            val brandColors: MutableList<BrandColor> = BeadColorCatalog.loadBeads(brand)
            if (brandColors.isEmpty()) {
                return null
            }

            // The transparency flag is passed as strictCoverage. This means the 10% coverage cut
            // in the first cell pass applies only to images that have transparent areas.
            val transparent = hasTransparency(from)

            // 沿网格线采样得到的网格线颜色，计算格子颜色时排除
            var bgRgb: RgbColor? = null

            if (geometry.maxColIndex() > 0 && geometry.maxRowIndex() > 0) {
                // i is the rounded line width, at least 1, and sets how many pixels are sampled
                // across each line. i2 is the step along the line: the larger of 2 and the shorter
                // side divided by 120; for a 1200x900 image that is 7.
                var i = Math.max(
                    1,
                    Math.rint(geometry.lineWidth.toDouble()).toFloat().toInt()
                )
                val i2 = Math.max(2, Math.min(width, height) / 120)
                val linked: LinkedHashMap<Int, IntArray> = LinkedHashMap()

                // Samples every vertical grid line, from column boundary 0 through maxColIndex
                // inclusive, starting at its rounded position and moving rightward. pixelAt drops
                // pixels that are outside the image or nearly transparent.
                for (i4 in 0..geometry.maxColIndex()) {
                    val rint =
                        Math.rint(geometry.colPosition(i4).toDouble())
                            .toFloat()
                    var i5 = 0
                    while (i5 < height) {
                        var i6 = 0
                        while (i6 < i) {
                            accumulateColor(
                                from,
                                linked,
                                rint.toInt() + i6,
                                i5
                            )
                            i6++
                        }
                        i5 += i2
                    }
                }

                // Samples the horizontal grid lines in the same way, moving downward from each
                // rounded row position.
                for (i7 in 0..geometry.maxRowIndex()) {
                    val rint2 =
                        Math.rint(geometry.rowPosition(i7).toDouble()).toFloat()
                    var i8 = 0
                    while (i8 < width) {
                        var i9 = 0
                        while (i9 < i) {
                            accumulateColor(
                                from,
                                linked,
                                i8, rint2.toInt() + i9
                            )
                            i9++
                        }
                        i8 += i2
                    }
                }

                // The 4-bit bucket with the most samples wins, and on a tie the first bucket
                // inserted wins. Its averaged color becomes the line-color candidate.
                val iArr: IntArray? = linked.values.maxByOrNull { it[0] }

                if (iArr != null) {
                    val lineColor = RgbColor(iArr[1] / iArr[0], iArr[2] / iArr[0], iArr[3] / iArr[0])
                    bgRgb = lineColor

                    val i3 = min(
                        lineColor.red,
                        min(lineColor.green, lineColor.blue)
                    )
                    // A very light candidate, with luminance at least 225 and every channel at
                    // least 218, is dropped, so no color is excluded from the cells.
                    if ((luminance(
                            lineColor.red,
                            lineColor.green,
                            lineColor.blue
                        ) >= 225.0) && (i3 >= 218)
                    ) {
                        bgRgb = null
                    } else {
                        // e is the chroma spread, the maximum channel minus the minimum channel.
                        val e = maxOf(lineColor.red, lineColor.green, lineColor.blue) -
                                minOf(lineColor.red, lineColor.green, lineColor.blue)

                        val i11 = luminance(lineColor.red, lineColor.green, lineColor.blue)
                        // Overall, the candidate survives only if e < 18, luminance < 215, and
                        // either luminance < 72 or e < 10. For example, (120,120,125) has
                        // luminance about 120.6 and e = 5, so it is kept; (100,110,118) has e =
                        // 18, so it is dropped.
                        if (((i11 < 215.0) || (e > 20)) && (e < 18)) {
                            if ((i11 >= 72.0) && (e >= 10)) {
                                bgRgb = null
                            }
                        } else {
                            bgRgb = null
                        }
                    }
                }
            }

            // The first pass colors every cell, applying the strict coverage cut when the image
            // has transparency. The second pass fills only cells still null and skips the 10% cut,
            // so any cell with an opaque pixel can still receive a color.
            val first: List<MutableList<Triple<Int, Int, Int>?>> =
                computeCellColors(
                    from, geometry, transparent,
                    bgRgb, false, null
                )
            val cellColors: ArrayList<MutableList<Triple<Int, Int, Int>?>> =
                computeCellColors(
                    from, geometry, transparent,
                    bgRgb, true, first
                )
            // rgbList keeps the first raw color seen for each quantized key, and countMap counts
            // cells per key. For example, (17,200,33) has the key "20,204,36".
            val rgbList: MutableMap<String, Triple<Int, Int, Int>> = LinkedHashMap()
            val countMap: MutableMap<String, Int> = LinkedHashMap()

            for (column in 0 until max) {
                for (i8 in 0 until rowCount) {
                    val rgbTriple2: Triple<Int, Int, Int> = cellColors.get(column)
                        .get(i8) ?: continue
                    val keyBuilder: StringBuilder = StringBuilder()
                    keyBuilder.append(BeadPaletteUtils.quantize(rgbTriple2.first)).append(",")
                        .append(BeadPaletteUtils.quantize(rgbTriple2.second)).append(",")
                        .append(BeadPaletteUtils.quantize(rgbTriple2.third))
                    val key: String = keyBuilder.toString()
                    countMap[key] = (countMap[key] ?: 0) + 1
                    if (!rgbList.containsKey(key)) {
                        rgbList.put(key, rgbTriple2)
                    }
                }
            }
            // The merge result is read as a map from key to surviving key: its values form the set
            // of kept colors. A key missing from the map falls back to itself when beads are
            // placed.
            val mergedMap: MutableMap<String, String> = mergeSimilarColors(
                rgbList,
                countMap,
                196.0
            )
            val orderedKeys: Set<String> = mergedMap.values.toSet()
            val orderedColorIndices: LinkedHashMap<String, Int> = LinkedHashMap()
            val colorIterator: Iterator<String> = orderedKeys.iterator()
            while (true) {
                if (!colorIterator.hasNext()) {
                    break
                }
                val key2: String = colorIterator.next()
                // A surviving key that has no raw color in rgbList is skipped, and cells mapped to
                // it later get no bead.
                val rgbTriple3: Triple<Int, Int, Int> = rgbList.get(key2) ?: continue
                // nearestIndex gives an index into brandColors, and it is resolved once per
                // surviving key.
                orderedColorIndices.put(
                    key2, BeadMapper.nearestIndex(
                        brandColors,
                        rgbTriple3.first,
                        rgbTriple3.second,
                        rgbTriple3.third
                    )
                )
            }

            // The grid is stored column-first, as beadGrid[column][row], with every cell null
            // until filled below.
            val beadGrid = mutableListOf<MutableList<Bead?>>()
            var column2 = 0

            val cellMap = LinkedHashMap<Int, Int>()

            while (column2 < max) {
                val yAxis = mutableListOf<Bead?>()
                var i11 = 0
                while (i11 < rowCount) {
                    i11++
                    yAxis.add(null)
                }
                beadGrid.add(yAxis)
                column2++
            }
            var colIndex = 0
            while (colIndex < max) {
                for (rowIndex in 0 until rowCount) {
                    // Cells that neither pass could color stay null and receive no bead.
                    val cellColor = cellColors[colIndex][rowIndex] ?: continue

                    val keyBuilder = StringBuilder()
                    keyBuilder.append(quantize(cellColor.first)).append(",")
                    keyBuilder.append(quantize(cellColor.second)).append(",")
                    keyBuilder.append(quantize(cellColor.third))
                    val key = keyBuilder.toString()
                    val mergedKey = mergedMap.get(key) ?: key
                    var brandIndex = orderedColorIndices.get(mergedKey) ?: continue

                    val brandColor = brandColors[brandIndex]
                    // Beads and counts use a 1-based palette index, so brandColors[4] is stored as
                    // index 5.
                    brandIndex += 1

                    beadGrid[colIndex][rowIndex] = Bead(
                        colIndex, rowIndex, brandColor.argb(), brandIndex, brandColor.id
                    )
                    cellMap[brandIndex] = (cellMap[brandIndex] ?: 0) + 1
                }
                colIndex = colIndex + 1
            }

            // placedGrid is a column-by-column copy, and the isolated-cell replacements below
            // write only into it.
            val placedGrid = beadGrid.map { column -> column.toMutableList() }.toMutableList()

            // The counts are copied before cleanup, so recolored cells do not change colorCounts.
            val colorCounts = LinkedHashMap(cellMap)

            // 周围同色少于 2 个的该色孤立格子，改为周围数量最多（至少 3 个）的颜色
            if (brandColors.isNotEmpty()) {
                // Only cells of the palette's white bead are examined. Other colors are never
                // recolored.
                val majorityBeadId = brandColors[BeadMapper.whiteIndex(
                    brandColors
                )].id

                val gridWidth = placedGrid.size
                if (gridWidth > 0) {
                    val gridHeight: Int = placedGrid.get(0).size

                    val additionList: MutableList<Triple<Int, Int, BrandColor>> = mutableListOf()

                    var x = 0
                    while (x < gridWidth) {
                        var y = 0
                        while (y < gridHeight) {
                            val cell1 = placedGrid.get(x).get(y)
                            if (cell1 != null && cell1.beadId == majorityBeadId) {

                                val countMap: MutableMap<String, Pair<Int, BrandColor>> =
                                    mutableMapOf()
                                var majorityCount: Int = 0

                                // The eight offsets cover the four sides and the four diagonals.
                                val kotlinPair1: Pair<Int, Int> = Pair(-1, 0)

                                val kotlinPair3: Pair<Int, Int> = Pair(1, 0)

                                val kotlinPair5: Pair<Int, Int> = Pair(0, -1)

                                val kotlinPair7: Pair<Int, Int> = Pair(0, 1)

                                val kotlinPair8: Pair<Int, Int> = Pair(-1, -1)

                                val kotlinPair10: Pair<Int, Int> = Pair(1, -1)

                                val kotlinPair12: Pair<Int, Int> = Pair(-1, 1)

                                val kotlinPair14: Pair<Int, Int> = Pair(1, 1)

                                for (
                                    kotlinPair in
                                    listOf(kotlinPair1, kotlinPair3, kotlinPair5, kotlinPair7,
                                        kotlinPair8, kotlinPair10, kotlinPair12, kotlinPair14)) {

                                    val neighborGrid = placedGrid

                                    // getOrNull treats positions outside the grid as empty, so
                                    // edge and corner cells have fewer neighbors to count.
                                    val neighborBead = neighborGrid.getOrNull(x + kotlinPair.first)
                                        ?.getOrNull(y + kotlinPair.second)

                                    if (neighborBead != null) {
                                        val neighborId = neighborBead.beadId

                                        if (neighborId == majorityBeadId) {
                                            majorityCount++
                                        }

                                        // A neighbor with a null id would be keyed by its color,
                                        // but it is never added because the brand lookup below
                                        // needs an id.
                                        val key = neighborId ?: neighborBead.color.toString()

                                        val existingPair = countMap.get(key)
                                        if (existingPair != null) {
                                            countMap.put(key, Pair(
                                                existingPair.first + 1,
                                                existingPair.second,
                                            ))
                                        } else {
                                            val neighborBrand = neighborId
                                                ?.let { id -> brandColors.find { it.id == id } }
                                            if (neighborBrand != null) {
                                                countMap.put(
                                                    key, Pair(
                                                        1,
                                                        neighborBrand,
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }

                                // A cell with fewer than 2 same-id neighbors is recolored to the
                                // most frequent other neighbor color, but only if at least 3
                                // neighbors share it. For example, 1 same-id neighbor and 4
                                // neighbors of color X turns the cell into X. Ties go to the first
                                // color met in neighbor order.
                                if (majorityCount < 2) {
                                    val difMap = mutableMapOf<String, Pair<Int, BrandColor>>()
                                    for (entry in countMap.toMap()) {
                                        val v1 = entry.value
                                        if (entry.key != majorityBeadId) {
                                            difMap.put(entry.key, Pair(v1.first, v1.second))
                                        }
                                    }

                                    val maxLs = difMap.maxByOrNull { it.value.first }
                                    val b1 = maxLs
                                    if (b1 != null && b1.value.first >= 3) {
                                        // Replacements are only collected during the scan, so a
                                        // recolored cell does not change the neighbor counts of
                                        // cells examined later.
                                        additionList.add(
                                            Triple(
                                                x, y,
                                                b1.value.second,
                                            )
                                        )
                                    }
                                }
                            }
                            y++
                        }
                        x++
                    }
                    var addIndex = 0

                    while (addIndex < additionList.size) {
                        val tuple = additionList.get(addIndex)
                        // Replacement beads carry index 0 rather than a 1-based palette index, and
                        // keep their position and the chosen brand color.
                        val newBead = Bead(
                            tuple.first,
                            tuple.second,
                            tuple.third.argb(),
                            0, tuple.third.id
                        )

                        placedGrid
                            .get(tuple.first)
                            .set(tuple.second, newBead)
                        addIndex++
                    }
                }
            }

            // The bead color list is built from the cleaned grid and the counts taken before
            // cleanup. Its size, at least 1, becomes colorCount.
            val result_bead: List<PaletteEntry> =
                PixelArtProject.assignColorIds(
                    ArrayList(placedGrid),
                    colorCounts, brandColors, null
                )
            // The ratio is columns over rows, with the divisor held at a minimum of 1.
            var ratio = max.toDouble() / Math.max(rowCount, 1)

            val totalColorCount = Math.max(result_bead.size, 1)

            return PixelArtProject(
                name = "拼豆图纸",
                gridWidth = max,
                gridHeight = rowCount,
                maxColors = totalColorCount,
                beads = placedGrid,
                colorPalette = result_bead,
                colorDistribution = colorCounts,
                brandId = brand.id,
                originalAspectRatio = ratio,
                baseGridWidth = 29,
                conversionVersion = 28,
            )
        }

        /**
         * 计算单个格子的像素范围（左、右、上、下），考虑缝隙宽度和边框收缩
         */
        @JvmStatic
        fun findCellBounds(
            col: Int, row: Int,
            align: BeadGridAlign,
            maxX: Int, maxY: Int
        ): IntArray? {
            // 格子左右上下边缘坐标
            val left = align.colPosition(col)
            val right = align.colPosition(col + 1)
            val top = align.rowPosition(row)
            val bottom = align.rowPosition(row + 1)
            // Reversed or zero-width edges mean the cell has no area, so there are no bounds.
            if (right <= left || bottom <= top) return null

            // 缝隙宽度
            val lineW = max(0, Math.rint(align.lineWidth.toDouble()).toFloat().toInt())
            val cellW = right - left
            val cellH = bottom - top
            // 计算各边缩进量：既不能越过格子中心，也不能吞掉格子本体
            val insetL = min(
                max(0, Math.floor(((cellW - 1f) / 2f).toDouble()).toInt()),
                lineW + max(2, (cellW * 0.08f).toInt())
            )
            // The inset is at most half the cell minus one pixel, and at least the line width plus
            // the larger of 2 and 8% of the cell. For example, a 20 px cell with a 1 px line gets
            // min(9, 3) = 3, and a 4 px cell gets min(1, 3) = 1.
            val insetT = min(
                max(0, Math.floor(((cellH - 1f) / 2f).toDouble()).toInt()),
                lineW + max(2, (cellH * 0.08f).toInt())
            )
            val insetR = insetL
            val insetB = insetT

            // 裁剪到图像边界
            val x0 = max(0, Math.floor(left.toDouble()).toInt() + insetL)
            // Ends are exclusive. The array order is left, right, top, bottom, matching how
            // findCellColor and computeCellColors index it.
            val x1 = min(maxX, Math.ceil(right.toDouble()).toInt() - insetR)
            val y0 = max(0, Math.floor(top.toDouble()).toInt() + insetT)
            val y1 = min(maxY, Math.ceil(bottom.toDouble()).toInt() - insetB)
            // If clipping to the image leaves nothing, the result is null, which callers treat as
            // zero coverage.
            if (x1 <= x0 || y1 <= y0) return null
            return intArrayOf(x0, x1, y0, y1)
        }

        /**
         * 从图纸解析码色映射：返回二维字符串网格
         */
        @JvmStatic
        fun parseColorGrid(mapping: Map<*, *>?): java.util.ArrayList<List<String>>? {
            if (mapping == null) return null
            val mode = mapping["importMode"] as? String
            // Only an importMode equal to "beadGrid" is accepted. Any other value or a missing key
            // gives null.
            if (mode != "beadGrid") return null
            val grid = mapping["colorGrid"] ?: return null
            if (grid !is List<*>) return null

            val result = java.util.ArrayList<List<String>>()
            for (rowAny in grid) {
                // One row that is not a list rejects the whole grid instead of skipping that row.
                if (rowAny !is List<*>) return null
                val row = java.util.ArrayList<String>()
                for (cellAny in rowAny) {
                    // Null and unknown cell types become empty strings. Numbers use toString, so
                    // 12 gives "12" but 12.0 gives "12.0".
                    val s = when (cellAny) {
                        null -> ""
                        is String -> cellAny
                        is Number -> cellAny.toString()
                        else -> ""
                    }
                    row.add(s)
                }
                result.add(row)
            }

            // 校验每行宽度一致
            val expectedW = result.firstOrNull()?.size
            // An empty grid or an empty first row is rejected. The result is row-major, and
            // buildPalette reads it as [y][x].
            if (expectedW == null || expectedW <= 0) return null
            // Ragged rows reject the whole grid, so buildPalette can assume every row has the
            // width of the first.
            for (r in result) if (r.size != expectedW) return null

            return result
        }

        @JvmStatic
        fun accumulateColor(
            g: RasterImage,
            map: LinkedHashMap<Int, IntArray>,
            x: Int,
            y: Int
        ) {
            // Transparent or out-of-range pixels add nothing. The key packs the top 4 bits of each
            // channel; for example, (200,100,50) gives (12 shl 8) or (6 shl 4) or 3 = 3171.
            var px = pixelAt(g, x, y) ?: return
            val key = ((px.red shr 4) shl 8) or ((px.green shr 4) shl 4) or (px.blue shr 4)
            val entry = map[key]
            if (entry != null) {
                entry[0]++
                entry[1] += px.red
                entry[2] += px.green
                entry[3] += px.blue
            } else {
                // Each entry holds [count, sumR, sumG, sumB], and the averages are computed later
                // by integer division.
                map[key] = intArrayOf(1, px.red, px.green, px.blue)
            }
        }

        /**
         * 将项目按负载均衡分发到指定数量的桶中
         *
         * 采用贪心算法，总是将项目分配到当前负载最轻的桶中，
         * 从而实现工作负载的均衡分布。
         *
         * @param bucketCount 桶的数量
         * @param callback 函数，用于计算每个项目的权重/负载值
         * @param items 要分发的项目列表
         * @return 包含项目列表的桶列表
         */
        @JvmStatic
        fun <T> distributeToBuckets(
            bucketCount: Int, callback: (T) -> Float,
            items: List<T>
        ): ArrayList<ArrayList<IndexedValue<T>>> {
            // 确保至少有一个桶
            val buckets = ArrayList<ArrayList<IndexedValue<T>>>(maxOf(1, bucketCount))
            // A non-positive bucketCount still produces one bucket, so every item is always
            // placed.
            for (i in 0 until maxOf(1, bucketCount)) {
                buckets.add(ArrayList())
            }
            val load = FloatArray(maxOf(1, bucketCount)) // 各桶的当前负载
            // Each item goes to the lightest bucket, and ties go to the lowest index. The fixed
            // cost of 12 spreads even zero-weight items: two such items with two buckets land one
            // in each. IndexedValue keeps the original position so order can be restored.
            for ((globalIndex, item) in items.withIndex()) {
                // 找到当前负载最低的桶
                val targetBucket = load.indices.minByOrNull { load[it] } ?: 0

                // 将项目添加到负载最低的桶中
                buckets[targetBucket].add(IndexedValue(globalIndex, item))

                // 更新该桶的负载，负载包括项目权重和固定开销
                load[targetBucket] += (callback(item)).toFloat() + 12.0f
            }
            return buckets
        }

        /**
         * 计算颜色列表的主导颜色
         * @param colors 颜色列表
         * @return 出现次数最多的颜色桶的平均色，如果列表为空则返回 null
         */
        @JvmStatic
        fun averageDominantColor(colors: java.util.ArrayList<RgbColor>): RgbColor? {
            if (colors.isEmpty()) return null

            // 使用 4 位量化（每通道高 4 位，总共 4096 种颜色桶）
            val tally = LinkedHashMap<Int, IntArray>()
            for (color in colors) {
                val key = ((color.red shr 4) shl 8) or
                        ((color.green shr 4) shl 4) or
                        (color.blue shr 4)
                val entry = tally[key]
                if (entry != null) {
                    entry[0]++
                    entry[1] += color.red
                    entry[2] += color.green
                    entry[3] += color.blue
                } else {
                    // Uses the same 12-bit bucket key as accumulateColor. The winner is picked by
                    // count, with the first inserted bucket winning ties, and is averaged with
                    // integer division.
                    tally[key] = intArrayOf(1, color.red, color.green, color.blue)
                }
            }

            // 找到最频繁出现的颜色桶
            val dominant = tally.values.maxByOrNull { it[0] } ?: return null

            // 返回该桶的平均颜色
            return RgbColor(
                dominant[1] / dominant[0],
                dominant[2] / dominant[0],
                dominant[3] / dominant[0]
            )
        }

        /**
         * 在指定区域内找到最具代表性的颜色
         *
         * 算法流程:
         * 1. 过滤掉接近排除颜色的像素
         * 2. 根据亮度差异启发式地选择明/暗主体
         * 3. 使用颜色聚类和权重系统找出代表性颜色
         */
        @JvmStatic
        fun findRepresentativeColor(
            g: RasterImage,
            x0: Int, y0: Int, x1: Int, y1: Int,
            exclude: RgbColor?,
            bucket: Int
        ): RgbColor? {
            var candidates: java.util.ArrayList<RgbColor> = java.util.ArrayList()

            // 1. 过滤像素：跳过接近排除颜色的颜色
            for (y in y0 until y1) {
                for (x in x0 until x1) {
                    val pixel = pixelAt(g, x, y) ?: continue
                    // A pixel is skipped only when all three channels are within the tolerance of
                    // the excluded color, so each channel is checked on its own.
                    if (exclude != null &&
                        abs(pixel.red - exclude.red) <= bucket &&
                        abs(pixel.green - exclude.green) <= bucket &&
                        abs(pixel.blue - exclude.blue) <= bucket
                    ) continue
                    candidates.add(pixel)
                }
            }

            // 如果过滤后没有候选颜色，使用原始（未过滤）像素重试
            if (candidates.isEmpty() && exclude != null) {
                // If every pixel was excluded, the search runs again with no exclusion, so a cell
                // filled with line color still returns a color.
                return findRepresentativeColor(g, x0, y0, x1, y1, null, bucket)
            }
            if (candidates.isEmpty()) return null

            // 2. 启发式主体选择：如果深色像素占比较小但存在，优先选择较亮的主体
            val darkColors = ArrayList<RgbColor>()
            for (color in candidates) {
                val lum = luminance(color.red, color.green, color.blue)
                if (lum < 88.0) darkColors.add(color)
            }
            // Dark pixels (luminance below 88) are dropped when they are under 28% of the
            // candidates and some lighter pixels remain. For example, 20 dark out of 100 gives
            // 2000 < 2800, so the 80 lighter pixels are used.
            if (darkColors.isNotEmpty() &&
                darkColors.size * 100 < candidates.size * 28
            ) {
                val lighterColors = ArrayList<RgbColor>()
                for (color in candidates) {
                    val lum = luminance(color.red, color.green, color.blue)
                    if (lum >= 88.0) lighterColors.add(color)
                }
                if (lighterColors.isNotEmpty()) candidates = lighterColors
            }

            // 3. 使用颜色聚类和权重系统寻找代表性颜色
            val groups = LinkedHashMap<Int, ColorBucket>()
            for (color in candidates) {
                // 计算饱和度 (Saturation)
                val maxComp = max(color.red, max(color.green, color.blue))
                val minComp = min(color.red, min(color.green, color.blue))
                val saturation = maxComp - minComp

                // 计算亮度 (Luminance)
                val luminance = luminance(color.red, color.green, color.blue).toInt()

                // 权重：饱和度越高权重越大，低饱和的暗色次之
                val weight = when {
                    // A saturation of 100 weighs 20 and a saturation of 30 weighs 3. A gray pixel
                    // with luminance 40 weighs 2, and a lighter gray weighs 1.
                    saturation >= 40 -> maxOf(
                        4, saturation / 5
                    )
                    saturation >= 22 -> 3
                    luminance <= 55 -> 2
                    else -> 1
                }

                // 每通道取高 4 位作为分组键
                val colorKey = ((color.red shr 4) shl 8) or
                        ((color.green shr 4) shl 4) or
                        (color.blue shr 4)

                // 累加颜色分组数据
                val bucket = groups.getOrPut(colorKey) { ColorBucket() }
                // Groups are ranked by summed weight, not by pixel count. For example, 10 pixels
                // with saturation 100 (weight 200) beat 150 light gray pixels (weight 150). Ties
                // keep the first group inserted, and the result is that group's averaged color.
                bucket.weight += weight
                bucket.sumR += color.red
                bucket.sumG += color.green
                bucket.sumB += color.blue
                bucket.count++
            }

            // 4. 找到加权和最高的颜色组
            val bestBucket = groups.values.maxByOrNull { it.weight } ?: return null

            // 5. 计算该组的平均颜色（而不是返回量化后的颜色）
            return RgbColor(
                bestBucket.sumR / bestBucket.count,
                bestBucket.sumG / bestBucket.count,
                bestBucket.sumB / bestBucket.count
            )
        }

        /**
         * 检测图片中是否存在透明区域
         * @param image 图片
         * @return 如果检测到透明区域返回 true，否则 false
         */
        @JvmStatic
        fun hasTransparency(image: RasterImage): Boolean {
            // Without an alpha channel the image is reported as opaque, and no pixels are scanned.
            if (!image.hasAlpha) return false // no alpha channel buffer
            val n = image.width * image.height
            if (n <= 0) return false

            // The bytes are RGBA, so every fourth byte from index 3 is alpha. Values below 20
            // count as transparent, the same cutoff pixelAt uses. A 100x100 image needs at least
            // 80 such pixels to reach 0.8%.
            var m = 0
            for (i in 3 until image.pixels.size step 4) {
                val a = (image.pixels[i].toInt() and 0xFF)
                if (a < 20) m++
            }

            // 如果透明像素占比达到 0.8%，认为图片有透明区
            return (m.toDouble() / n.toDouble()) >= 0.008
        }

        /**
         * 计算 RGB 颜色的感知亮度值
         * 使用 ITU-R BT.601 标准公式：Y = 0.299*R + 0.587*G + 0.114*B
         */
        @JvmStatic
        fun luminance(r: Int, g: Int, b: Int): Double {
            // For 8-bit channels the result runs from 0 to 255; for example, pure green gives
            // 149.685.
            return 0.299 * r + 0.587 * g + 0.114 * b
        }

        @JvmStatic
        fun buildPalette(
            name: String, colorGrid: java.util.ArrayList<List<String>>,
            brand: BeadBrand
        ): ImportResultHolder? {
            // colorGrid is row-major, so its size is the height and the first row sets the width.
            // Every row must be at least that wide, which parseColorGrid ensures.
            val height = colorGrid.size
            if (height <= 0) return null

            val width = colorGrid.first().size

            if (width <= 0) return null

            // 用来存储颜色的列表
            val colors = ArrayList<PaletteEntry>()

            // 映射：字符码 -> 颜色索引（从1开始）
            val codeToIndex = LinkedHashMap<String, Int>()
            // 未找到颜色代码的计数
            var missCount = 0

            val srcW = width
            val srcH = height

            // 计算宽高比
            val aspectRatio = srcW.toDouble() / (if (srcH < 1) 1 else srcH).toDouble()

            // 初始化像素网格
            val pixels = ArrayList<ArrayList<Bead?>>(srcW)
            // The bead grid is column-first, pixels[x][y], while the input is indexed [y][x].
            for (i in 0 until srcW) {
                val col = ArrayList<Bead?>(srcH)
                repeat(srcH) { col.add(null) }
                pixels.add(col)
            }

            // 记录每个颜色索引的使用次数
            val index = LinkedHashMap<Int, Int>()

            // 遍历网格，解析每个像素的颜色代码
            for (y in 0 until srcH) {
                for (x in 0 until srcW) {
                    // 获取并清理代码
                    val code = colorGrid[y][x].trim()
                    var idx: Int? = null

                    if (code.isNotEmpty()) {
                        // 尝试从已存在的映射中获取索引
                        val mapped = codeToIndex[code]

                        // Only successful lookups are cached. An unknown code is searched again
                        // and counted again each time it appears, so missCount counts cells, not
                        // distinct codes.
                        if (mapped != null) {
                            idx = mapped
                        } else {
                            // 根据品牌查找颜色
                            val beadSource = BeadColorCatalog.findBead(code, brand)

                            // 未找到时，部分品牌回退到 MARD 中查找
                            val bead = beadSource ?: when (brand.ordinal) {
                                in 1..8 -> {
                                    // Brands with ordinals 1 to 8 retry in MARD when a code is not
                                    // found. Other brands get no fallback.
                                    BeadColorCatalog.findBead(code, BeadBrand.MARD)
                                }
                                else -> null
                            }

                            if (bead == null) {
                                missCount++
                                idx = null
                            } else {
                                // 创建新的颜色条目并分配索引
                                val newIndex = colors.size + 1
                                // Palette indices are 1-based and assigned in first-seen order, so
                                // the third new code gets index 3.
                                colors.add(PaletteEntry.fromBrandColor(bead))
                                codeToIndex[code] = newIndex
                                idx = newIndex
                            }
                        }
                    }

                    // 如果找到了有效的颜色索引
                    if (idx != null) {
                        // The 1-based index is converted back to a list position to fetch the
                        // entry's color and key.
                        val colorEntry = colors[idx - 1]
                        pixels[x][y] = Bead(
                            x, y,
                            colorEntry.color.argb(), idx.toInt(), colorEntry.beadId
                        )
                        // 更新该颜色的使用次数
                        index[idx] = (index[idx] ?: 0) + 1
                    }
                }
            }

            // 颜色数不少于 48
            val minColors = maxOf(48, colors.size)

            // colorCount is at least 48 even when fewer colors were used; for example, 5 parsed
            // colors still report 48. The miss count travels alongside the project.
            return ImportResultHolder(
                PixelArtProject(
                    name = name,
                    gridWidth = srcW,
                    gridHeight = srcH,
                    maxColors = minColors,
                    beads = pixels,
                    colorPalette = colors,
                    colorDistribution = index,
                    brandId = brand.id,
                    originalAspectRatio = aspectRatio,
                    conversionVersion = 28,
                ),
                missCount
            )
        }

        @JvmStatic
        fun pixelAt(g: RasterImage, px: Int, py: Int): RgbColor? {
            // Coordinates outside the image return null, which callers treat the same as a
            // transparent pixel.
            if (px < 0 || py < 0 || px >= g.width || py >= g.height) return null
            // Pixels are stored row-major as 4 bytes each; for example, in a 100-wide image, (3,2)
            // starts at byte (2*100+3)*4 = 812.
            val i = (py * g.width + px) * 4
            val alpha = g.pixels[i + 3].toInt() and 0xFF
            // Alpha below 20 counts as empty. Otherwise the color channels are returned without
            // using alpha.
            if (alpha < 20) return null
            val red = g.pixels[i].toInt() and 0xFF
            val green = g.pixels[i + 1].toInt() and 0xFF
            val blue = g.pixels[i + 2].toInt() and 0xFF
            return RgbColor(red, green, blue)
        }

        /**
         * 计算所有格子的颜色值
         *
         * @param g 图像资源
         * @param e 格子对齐信息
         * @param strictCoverage 是否使用严格覆盖模式（要求格子有足够多的像素）
         * @param i 排除的颜色值（用于避免识别网格线）
         * @param onlyMissing 是否仅计算尚未识别的格子
         * @param list 已有的格子颜色数据（如果onlyMissing为true，则在此基础上增量计算）
         * @return 格子颜色数据的二维列表（已有数据的副本）
         */
        @JvmStatic
        fun computeCellColors(
            g: RasterImage, e: BeadGridAlign, strictCoverage: Boolean,
            i: RgbColor?, onlyMissing: Boolean,
            list: List<List<Triple<Int, Int, Int>?>>?
        ): ArrayList<MutableList<Triple<Int, Int, Int>?>> {
            // 1. 获取网格尺寸
            val cols = e.maxColIndex()
            val rows = e.maxRowIndex()

            // 2. 初始化或复制已有数据
            val sourceData = list ?: ArrayList<MutableList<Triple<Int, Int, Int>?>>(cols).apply {
                for (col in 0 until cols) {
                    val column = ArrayList<Triple<Int, Int, Int>?>(rows)
                    for (row in 0 until rows) {
                        column.add(null)
                    }
                    add(column)
                }
            }

            // 3. 创建结果数据的深拷贝
            val resultData = ArrayList<MutableList<Triple<Int, Int, Int>?>>(cols)
            for (col in 0 until cols) {
                // Each column is copied so the caller's lists are never changed, but the
                // Triple objects are shared.
                resultData.add(ArrayList(sourceData[col]))
            }

            // 4. 遍历所有格子，计算或补充颜色值
            for (col in 0 until cols) {
                val column = resultData[col]
                for (row in 0 until rows) {
                    // 5. 如果是增量模式且该格子已有值，则跳过
                    if (onlyMissing && column[row] != null) {
                        continue
                    }

                    // 6. 检查该格子的覆盖度
                    val bounds = findCellBounds(col, row, e, g.width, g.height)
                    // Coverage is the share of opaque pixels inside the inset bounds; bounds that
                    // do not exist give 0.
                    val cover = if (bounds == null) 0.0 else {
                        // 7. 计算覆盖的像素数和总数
                        var q = 0
                        var total = 0
                        for (y in bounds[2] until bounds[3]) {
                            for (x in bounds[0] until bounds[1]) {
                                total++
                                if (pixelAt(g, x, y) != null) {
                                    q++
                                }
                            }
                        }
                        // 返回覆盖率
                        if (total > 0) (q.toDouble() / total.toDouble()) else 0.0
                    }

                    // 8. 根据覆盖度决定是否需要处理该格子
                    if (cover <= 0.0
                        || (!onlyMissing &&
                                strictCoverage &&
                                (cover < 0.1))
                    ) {
                        // A cell is skipped when it has no opaque pixel at all, or when strict
                        // mode is on in the first pass and coverage is under 10%. For example, 8
                        // opaque pixels out of 100 are skipped in that pass but colored in the
                        // onlyMissing pass.
                        continue
                    }

                    // 9. 计算该格子的代表色值
                    val repColor = TYPE_1.findCellColor(g, col, row, e, i)
                    // When no color is found the cell keeps its earlier value, null in the first
                    // pass.
                    if (repColor != null) {
                        column[row] = repColor
                    }
                }
            }

            // 10. 返回计算结果
            return resultData
        }

        /**
         * 将8位色值量化到更少的色阶以进行聚类对比
         *
         * 处理流程：
         * 1. 右移3位：将8位量化到32级（0...31）
         * 2. 左移3位：恢复回到8位范围
         * 3. 加4：转到桶中点（0→4；31→252）
         * 4. Min/Max：夹到 0...255 范围
         *
         * @param w 原始RGB颜色分量值 (8位, 0-255)
         * @return 量化后的分量值 (0-255，按32级桶分组)
         */
        @JvmStatic
        fun quantize(w: Int): Int {
            // The clamp matters only for input outside 0 to 255. For example, 255 gives 252, -5
            // gives 0, and 300 gives 255.
            val bucket = (w shr 3) shl 3
            val mid = bucket + 4
            return minOf(255, maxOf(0, mid))
        }

        /**
         * Caps the longest side at 1920 while keeping the aspect ratio: 4000x3000 scales by 0.48
         * to 1920x1440. The JPEG is written at quality 82 to a new temp file whose name starts
         * with the session prefix; the file is not deleted here.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun saveReferenceJpeg(sessionId: String, bitmap: Bitmap): File {
            // 1. 计算当前图像的最大边长
            val max = Math.max(bitmap.width, bitmap.height)

            // 2. 如果图像尺寸小于等于1920, 则不调整
            val r = if (max <= 1920) bitmap
            else {
                // 3. 计算缩放因子
                val f = 1920f / max
                // 4. 计算调整后的宽度
                val w = bitmap.width.times(f).toInt()
                // Each side is kept at 1 px or more, so a very thin image still scales to a valid
                // bitmap.
                val adjWidth = if (w < 1) 1 else w
                // 5. 计算调整后的高度
                val h = bitmap.height.times(f).toInt()
                val adjHeight = if (h < 1) 1 else h

                Bitmap.createScaledBitmap(bitmap, adjWidth, adjHeight, true)
            }

            // 6. 创建一个临时文件
            val file = File.createTempFile("$sessionId-ref.jpg", ".jpg")

            // 7. 将处理过的图像写入文件
            FileOutputStream(file).use { out ->
                r.compress(Bitmap.CompressFormat.JPEG, 82, out)
            }
            // Only the scaled copy is recycled; the caller's bitmap is left intact.
            if (r != bitmap) r.recycle()
            return file
        }
    }
}
