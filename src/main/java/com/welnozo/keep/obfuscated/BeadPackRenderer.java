/*
 * Decodes a bead-pattern byte payload into a PixelArtProject, builds a home preview from it, and
 * draws that preview's colour matrix into a bitmap of rounded bead cells. The result comes back as
 * a RenderedBeadPack holding the preview, the bead count and the bitmap. A shared LruCache keyed
 * by object key holds PreviewEntry values: putCachedPreview fills it and getCachedThumbnail reads
 * it. decodeBeadPack neither reads nor writes that cache, so a caller that wants caching has to
 * store the returned entry itself.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import android.util.LruCache;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public abstract class BeadPackRenderer {
    public static int cacheRevision;

    /**
     * Holds at most 128 entries, because LruCache counts each entry as size one unless sizeOf is
     * overridden; the least recently used keys are evicted first.
     */
    public static final LruCache<String, PreviewEntry> cache = new LruCache<>(128);

    /**
     * The returned PreviewEntry has a null bitmap when the preview matrix has no rows or its first
     * row is empty.
     */
    public static RenderedBeadPack decodeBeadPack(String objectKey, byte[] bytes, boolean bumpRevision) {
        String patternName;
        Intrinsics.checkNotNullParameter(objectKey, "objectKey");
        String objectKeyName = StringsKt.substringAfterLast(objectKey, '/', objectKey);
        Intrinsics.checkNotNullParameter("beadpack 解码 key=" + objectKeyName + " bytes=" + bytes.length + " bumpRev=" + bumpRevision, "message");
        PixelArtProject decodedSnapshot = GridSnapshotDecoder.decodeSnapshot(bytes);
        // When bumpRevision is set, the revision is bumped on the object returned by
        // PixelArtProject.copy, and that object replaces the decoded snapshot for every later
        // step.
        if (bumpRevision) {
            decodedSnapshot = PixelArtProject.copy(decodedSnapshot, null, 0, 0, 0, null, null, null, 0, 0L, 16383);
            decodedSnapshot.bumpRevision();
        }
        // Takes the key's file name with the last extension removed: "packs/rose.v2.bead" gives
        // "rose.v2". A key with no '/' or '.' stays whole, because each substring call falls back
        // to its own input.
        String cleanKeyName = StringsKt.substringBeforeLast(StringsKt.substringAfterLast(objectKey, '/', objectKey), '.', StringsKt.substringAfterLast(objectKey, '/', objectKey));
        String decodedProjectName = decodedSnapshot.name;
        if (StringsKt.isBlank(decodedProjectName)) {
            patternName = cleanKeyName;
            decodedSnapshot = PixelArtProject.copy(decodedSnapshot, patternName, 0, 0, 0, null, null, null, 0, 0L, 16381);
        }
        HomePatternPreview preview = HomePatternPreviews.buildPreview(decodedSnapshot, objectKey, decodedSnapshot.name);
        // Counts beads from colorDistribution's per-colour totals, not from the cells of the
        // matrix.
        int totalBeads = CollectionsKt.sumOfInt(decodedSnapshot.colorDistribution.values());
        // Target side is 11 px per cell plus a cell of margin on each side, at least 680 and
        // capped at 1024. A 29-wide grid gives 31*11=341, raised to 680; 80 gives 902; 100 gives
        // 1122, capped to 1024.
        int maxSize = Math.max(680, MathKt.roundToInt((Math.max(preview.gridWidth, preview.gridHeight) + 2.0f) * 11.0f));
        if (maxSize > 1024) {
            maxSize = 1024;
        }
        Iterable palette = preview.palette;
        ArrayList argbPalette = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(palette, 10));
        for (Object color : palette) {
            int argb = HomePatternPreviews.argbOf(color);
            argbPalette.add(Integer.valueOf(argb));
        }

        int[][] matrix = preview.matrix;
        int rowCount = matrix.length;

        // Column count comes from the first row only. Shorter rows are skipped past their end
        // below, and longer rows are cut at this width.
        int[] firstRow = (int[]) ArraysKt.firstOrNull(matrix);
        int colCount;
        if (firstRow != null) {
            colCount = firstRow.length;
        } else {
            colCount = 0;
        }

        Bitmap bitmap = null;
        if (rowCount > 0 && colCount > 0 && maxSize > 0) {
            // One empty cell of margin on every side.
            int totalCols = colCount + 2;
            int totalRows = rowCount + 2;
            // Integer division makes the bitmap smaller than maxSize: a 29x29 grid at 680 gets
            // 680/31=21 px cells and a 651x651 bitmap. Very wide grids fall to 1 px cells, so the
            // bitmap can exceed maxSize.
            int cellSize = Math.max(1, Math.min(maxSize / totalCols, maxSize / totalRows));
            float cellSizeF = (float) cellSize;
            int bitmapWidth = totalCols * cellSize;
            int bitmapHeight = totalRows * cellSize;
            // Each bead spans 92% of its cell, which leaves 4% padding on each side, and its
            // corners are rounded at 22% of the bead size.
            float offset = cellSizeF * 1.0f;
            float cellGap = cellSizeF * 0.92f;
            float cornerRadius = cellGap * 0.22f;
            // Below 6 px per cell, anti-aliasing is off, and bead edges are rounded to whole
            // pixels and drawn as plain rectangles without the highlight.
            boolean antiAlias = cellSize >= 6;
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
            // Starts fully transparent, so the margin and cells holding 0 stay see-through.
            bitmap.eraseColor(0);
            Canvas canvas = new Canvas(bitmap);
            // Flag value 1 is Paint.ANTI_ALIAS_FLAG. One paint serves every cell, with its colour
            // and style changed per cell.
            Paint cellPaint = new Paint(antiAlias ? 1 : 0);
            cellPaint.setFilterBitmap(false);
            Paint shinePaint = new Paint(antiAlias ? 1 : 0);
            shinePaint.setFilterBitmap(false);
            shinePaint.setColor(android.graphics.Color.argb(56, 255, 255, 255));

            for (int r = 0; r < rowCount; r++) {
                for (int c = 0; c < colCount; c++) {
                    int[] row = matrix[r];
                    if (c >= row.length) {
                        continue;
                    }
                    int colorIndex = row[c];
                    if (colorIndex == 0) {
                        continue;
                    }
                    if (colorIndex == -1) {
                        // Empty slot: light fill with a thin outline.
                        float cellTop = ((float) r) * cellSizeF + offset;
                        float padding = (cellSizeF - cellGap) / 2.0f;
                        float rawX = (((float) c) * cellSizeF) + offset + padding;
                        float posX = antiAlias ? rawX : MathKt.roundToInt(rawX);

                        float rawY = cellTop + padding;
                        float posY = antiAlias ? rawY : MathKt.roundToInt(rawY);

                        // End edges are computed from the unrounded start and then rounded on
                        // their own, so each edge snaps independently.
                        float endX = rawX + cellGap;
                        if (!antiAlias) endX = MathKt.roundToInt(endX);

                        float endY = rawY + cellGap;
                        if (!antiAlias) endY = MathKt.roundToInt(endY);

                        cellPaint.setStyle(Paint.Style.FILL);
                        cellPaint.setColor(android.graphics.Color.parseColor("#F8F9FB"));
                        if (antiAlias) {
                            canvas.drawRoundRect(posX, posY, endX, endY, cornerRadius, cornerRadius, cellPaint);
                        } else {
                            canvas.drawRect(posX, posY, endX, endY, cellPaint);
                        }

                        cellPaint.setStyle(Paint.Style.STROKE);
                        // The outline is 8% of the bead size but never thinner than 1 px.
                        cellPaint.setStrokeWidth(Math.max(1.0f, cellGap * 0.08f));
                        cellPaint.setColor(android.graphics.Color.argb(230, 216, 220, 228));
                        if (antiAlias) {
                            canvas.drawRoundRect(posX, posY, endX, endY, cornerRadius, cornerRadius, cellPaint);
                        } else {
                            canvas.drawRect(posX, posY, endX, endY, cellPaint);
                        }
                        // Restores FILL because the bead branch sets only the colour; without
                        // this, the next bead would be drawn as an outline.
                        cellPaint.setStyle(Paint.Style.FILL);
                    } else {
                        // Matrix values are 1-based palette indices.
                        int resolvedIndex = colorIndex - 1;
                        // Values past the palette's end, and negative values other than -1 (for
                        // example -3, which resolves to -4), are skipped and leave the cell
                        // transparent.
                        if (resolvedIndex < 0 || resolvedIndex >= argbPalette.size()) {
                            continue;
                        }

                        int beadColorInt = ((Number) argbPalette.get(resolvedIndex)).intValue();
                        float cellTop = ((float) r) * cellSizeF + offset;
                        float padding = (cellSizeF - cellGap) / 2.0f;
                        float rawX = (((float) c) * cellSizeF) + offset + padding;
                        float posX = antiAlias ? rawX : MathKt.roundToInt(rawX);

                        float rawY = cellTop + padding;
                        float posY = antiAlias ? rawY : MathKt.roundToInt(rawY);

                        float endX = rawX + cellGap;
                        if (!antiAlias) endX = MathKt.roundToInt(endX);

                        float endY = rawY + cellGap;
                        if (!antiAlias) endY = MathKt.roundToInt(endY);

                        cellPaint.setColor(beadColorInt);
                        if (antiAlias) {
                            canvas.drawRoundRect(posX, posY, endX, endY, cornerRadius, cornerRadius, cellPaint);

                            // The highlight spans 18% to 46% of the bead's width and 14% to 36% of
                            // its height from the top-left corner, with a corner radius 45% of the
                            // bead's.
                            float shineCornerRadius = cornerRadius * 0.45f;
                            float shineLeft = posX + (cellGap * 0.18f);
                            float shineTop = posY + (cellGap * 0.14f);
                            float shineRight = posX + (cellGap * 0.46f);
                            float shineBottom = posY + (cellGap * 0.36f);
                            canvas.drawRoundRect(shineLeft, shineTop, shineRight, shineBottom, shineCornerRadius, shineCornerRadius, shinePaint);
                        } else {
                            canvas.drawRect(posX, posY, endX, endY, cellPaint);
                        }
                    }
                }
            }
        }

        PreviewEntry previewEntry = new PreviewEntry(preview, totalBeads, bitmap);
        return new RenderedBeadPack(previewEntry, decodedSnapshot);
    }

    /**
     * Returns null when the key was never stored or has been evicted; a hit also marks the entry
     * as most recently used.
     */
    public static PreviewEntry getCachedThumbnail(String objectKey) {
        Intrinsics.checkNotNullParameter(objectKey, "objectKey");
        return (PreviewEntry) cache.get(objectKey);
    }

    /**
     * Replaces any earlier entry under the same key; the bitmap may be null, as decodeBeadPack
     * produces for an empty matrix.
     */
    public static void putCachedPreview(HomePatternPreview preview, int totalBeads, Bitmap bitmap, String objectKey) {
        Intrinsics.checkNotNullParameter(objectKey, "objectKey");
        PreviewEntry previewEntry = new PreviewEntry(preview, totalBeads, bitmap);
        cache.put(objectKey, previewEntry);

        String objectKeyNameRaw = objectKey;
        boolean v10 = bitmap != null;
        String logMsg = "预览缓存写入 key=" +
                StringsKt.substringAfterLast(objectKeyNameRaw, '/', objectKeyNameRaw) +
                " beads=" +
                totalBeads +
                " thumb=" +
                v10;
        Intrinsics.checkNotNullParameter(logMsg, "message");
    }
}
