/*
 * Converts a bitmap into a columns-by-rows grid of palette beads, as the body of a Kotlin
 * coroutine lambda. The prepared bitmap is rendered to a byte buffer of 8x8 pixels per cell and
 * detected as line art, illustration or photo. Each cell is then reduced to one colour by a rule
 * for that style and mapped to a palette bead. For the two non-photo styles, two passes then tidy
 * the outline colour: isolated outline cells take their dominant neighbour colour, and single
 * fillable gaps between outline cells take the outline bead. The result is a Pair of the grid,
 * indexed [x][y], and a map counting cells per group value.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the inputs captured for one run. create copies them into a fresh instance bound to a new
 * continuation, invoke runs that instance, and invokeSuspend does all of the conversion in a
 * single call with no suspension point.
 */
public final class BitmapPaletteTask extends SuspendLambda implements Function2 {
    /**
     * Source image; it is passed through BitmapUtils.prepare before any sampling, and only the
     * prepared result is read afterwards.
     */
    public final Bitmap bitmap;

    /**
     * Number of grid cells across; each cell spans 8 buffer pixels, so the buffer width is columns
     * * 8. A value of zero or less yields the empty result at the end of invokeSuspend.
     */
    public final int columns;

    /**
     * Number of grid cells down; the buffer height is rows * 8, and a value of zero or less also
     * yields the empty result.
     */
    public final int rows;

    /**
     * Palette of BeadSelection entries that cells are mapped to. An empty list yields the empty
     * result. The first entry's brand picks the preferred outline ids, and positions in this list
     * identify beads throughout the method.
     */
    public final List colors;

    /**
     * Arity 2 matches the (scope, completion) pair that invoke receives.
     */
    public BitmapPaletteTask(Bitmap bitmap, int columns, int rows, List colors, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.columns = columns;
        this.rows = rows;
        this.colors = colors;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Builds a new instance with the same captured inputs, so each invocation runs against its
        // own continuation; the first argument is not used.
        return new BitmapPaletteTask(this.bitmap, this.columns, this.rows, this.colors, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a fresh instance and runs its body with Unit as the resumed value; what comes
        // back is the Pair built by invokeSuspend.
        return ((BitmapPaletteTask) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value carries a failure; otherwise that value plays no further
        // part.
        ResultKt.throwOnFailure(result);
        Bitmap prepared = BitmapUtils.prepare(this.bitmap, 1);
        List colors = this.colors;
        ColorQuantizer quantizer = ColorQuantizer.INSTANCE;
        int columns = this.columns;
        int rows = this.rows;
        // All three checks must pass; otherwise control falls through to the empty Pair at the end
        // of the method.
        if (columns > 0 && rows > 0 && !colors.isEmpty()) {
            // Each cell spans 8x8 buffer pixels, e.g. 30 columns by 20 rows gives a 240x160
            // buffer.
            int width = columns * 8;
            int height = rows * 8;
            // The dominant colour is the background reference. It is passed to bitmapToBytes when
            // the image has no transparency, and it is used by the illustration and photo cell
            // rules and their fallbacks.
            RgbColor background = ColorQuantizer.dominantColor(prepared);
            ImageStats stats = quantizer.analyze(prepared);
            // Line art is tested before illustration, so an image flagged as both is treated as
            // line art; an image flagged as neither is treated as a photo.
            ImageType imageType = stats.isLineArt() ? ImageType.LINE_ART
                    : stats.isIllustration() ? ImageType.ILLUSTRATION : ImageType.PHOTO;
            ArtStyle style;
            // Maps the detected type onto the style enum by ordinal; an ordinal without a case
            // throws.
            switch (imageType.ordinal()) {
                case 0:
                    style = ArtStyle.LINE_ART;
                    break;
                case 1:
                    style = ArtStyle.ILLUSTRATION;
                    break;
                case 2:
                    style = ArtStyle.PHOTO;
                    break;
                default:
                    throw new NoWhenBranchMatchedException(0);
            }
            // Passed to bitmapToBytes; the style itself later decides whether the outline passes
            // run.
            boolean nonPhoto = style != ArtStyle.PHOTO;
            BinaryImage image;
            // Both products are positive unless columns * 8 or rows * 8 overflows int, which this
            // check catches.
            if (width > 0 && height > 0) {
                boolean hasAlpha = ColorQuantizer.hasTransparency(prepared);
                // Background is passed only for images without transparency; with an alpha channel
                // null goes in its place.
                byte[] bytes = ColorQuantizer.bitmapToBytes(prepared, width, height, hasAlpha,
                        hasAlpha ? null : background, nonPhoto);
                // A null buffer is handled the same way as an overflowed size.
                if (bytes != null) {
                    image = new BinaryImage(bytes, width, height, hasAlpha);
                } else {
                    image = null;
                }
            } else {
                image = null;
            }
            if (image == null) {
                // Returns a grid of the requested size whose cells are all null, together with an
                // empty map.
                return new Pair(new PixelCell[columns][rows], EmptyMap.INSTANCE);
            }

            // Only the first palette entry's brand is consulted; a null first entry or null brand
            // falls back to the default brand constant.
            BeadSelection first = (BeadSelection) CollectionsKt___CollectionsKt.firstOrNull(colors);
            BridgeBrand brand;
            if (first == null || (brand = first.brand) == null) {
                brand = BridgeBrand.MARD;
            }
            List outlineIds;
            // Chooses the ordered list of preferred outline bead ids for the brand by ordinal;
            // earlier ids win in the search below.
            switch (brand.ordinal()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 10:
                    outlineIds = CollectionsKt__CollectionsKt.listOf(new String[]{"H7", "H6"});
                    break;
                case 9:
                case 11:
                case 12:
                case 13:
                    outlineIds = CollectionsKt__CollectionsKt.listOf(new String[]{"B06", "B05", "H7", "H6"});
                    break;
                case 14:
                    outlineIds = CollectionsKt__CollectionsKt.listOf(new String[]{"80-19018", "80-15207"});
                    break;
                case 15:
                    outlineIds = CollectionsKt__CollectionsKt.listOf(new String[]{"H18", "H17"});
                    break;
                case 16:
                    outlineIds = CollectionsKt__CollectionsKt.listOf(new String[]{"S13", "S64"});
                    break;
                default:
                    throw new NoWhenBranchMatchedException(0);
            }

            // Outline bead: the first of the brand's preferred ids present in the palette,
            // otherwise the palette entry nearest to RGB(60, 40, 30)
            Iterator idIterator = outlineIds.iterator();
            // For each preferred id in turn, the inner loop scans the palette for the first entry
            // with that id, leaving -1 when there is none; the do-while moves to the next id while
            // the index is negative. Example: ids [A, B] where only B sits at palette index 4 give
            // outlineIndex 4. When no id matches, nearestIndex supplies the index instead.
            int outlineIndex;
            do {
                if (!idIterator.hasNext()) {
                    outlineIndex = BeadMapper.nearestIndex(colors, 60, 40, 30);
                    break;
                }
                String id = (String) idIterator.next();
                Iterator colorIterator = colors.iterator();
                outlineIndex = 0;
                while (true) {
                    if (!colorIterator.hasNext()) {
                        outlineIndex = -1;
                        break;
                    }
                    if (((BeadSelection) colorIterator.next()).id.equals(id)) {
                        break;
                    }
                    outlineIndex++;
                }
            } while (outlineIndex < 0);

            // Indexed [x][y]. Cells skipped as mostly transparent stay null, and later passes
            // leave them null unless they are filled as gaps.
            PixelCell[][] grid = new PixelCell[columns][rows];
            LinkedHashMap counts = new LinkedHashMap();
            byte[] pixels = image.pixelData;
            // Walks cells row by row; top/bottom and left/right bound the current 8x8 cell in
            // buffer pixels, with bottom and right exclusive.
            for (int cellY = 0; cellY < rows; cellY++) {
                int top = cellY * 8;
                int bottom = top + 8;
                for (int cellX = 0; cellX < columns; cellX++) {
                    int left = cellX * 8;
                    int right = left + 8;
                    // Skip cells that are mostly transparent
                    if (image.hasAlpha) {
                        // Area is 64 for an 8x8 cell. The cell is skipped when no pixel is opaque
                        // or more than half are transparent: 31 opaque gives 33/64 > 0.5 and is
                        // skipped, while 32 opaque gives exactly 0.5 and is kept.
                        int area = Math.max(1, (right - left) * (bottom - top));
                        int opaque = ColorQuantizer.countOpaquePixels(pixels, width, height, left, right, top, bottom);
                        if (opaque == 0 || (float) (area - opaque) / area > 0.5F) {
                            continue;
                        }
                    }
                    RgbColor cellColor;
                    // Each branch reduces the cell's pixels to one RgbColor; the style ordinal
                    // selects the branch and, with it, the pixel classifier and thresholds used.
                    switch (style.ordinal()) {
                        case 0: {
                            // samples keeps individual pixels for averaging, while buckets groups
                            // pixels by a coarse colour key in first-seen order.
                            ArrayList<PixelSample> samples = new ArrayList<>();
                            LinkedHashMap buckets = new LinkedHashMap();
                            // Inner region of the cell, leaving out a margin on each side
                            int margin = Math.max(1, (right - left) / 4);
                            // With 8-pixel cells the margin is 2, so the inner region covers
                            // columns left+2 to left+5 and rows top+2 to top+5, a 4x4 area of 16
                            // pixels; the min and max keep it at least one pixel wide.
                            int innerLeft = Math.min(left + 7, left + margin);
                            int innerRight = Math.max(innerLeft + 1, right - margin);
                            int innerTop = Math.min(top + 7, top + margin);
                            int innerBottom = Math.max(innerTop + 1, bottom - margin);
                            // Clamps the scan to the buffer edge; pixels for which pixelAt returns
                            // null are not counted in sampled.
                            int maxY = Math.min(bottom, height);
                            int sampled = 0;
                            int lightCount = 0;
                            for (int py = top; py < maxY; py++) {
                                int maxX = Math.min(right, width);
                                for (int px = left; px < maxX; px++) {
                                    RgbColor pixel = ColorQuantizer.pixelAt(pixels, width, height, px, py, image.hasAlpha);
                                    if (pixel == null) {
                                        continue;
                                    }
                                    int red = pixel.red;
                                    int green = pixel.green;
                                    int blue = pixel.blue;
                                    sampled++;
                                    // Category 0 pixels become samples only inside the inner
                                    // region, category 1 pixels go into buckets, and category 2
                                    // pixels count as light; every non-null pixel counts toward
                                    // sampled whatever its category.
                                    PixelCategory category = ColorQuantizer.classifyLineArtPixel(red, green, blue);
                                    int categoryIndex = category.ordinal();
                                    if (categoryIndex == 0) {
                                        if (px >= innerLeft && px < innerRight && py >= innerTop && py < innerBottom) {
                                            samples.add(new PixelSample(px, py, red, green, blue));
                                        }
                                    } else if (categoryIndex == 1) {
                                        // Packs the top 4 bits of each channel into a 12-bit key,
                                        // e.g. (200, 100, 50) gives 12<<8 | 6<<4 | 3 = 3171.
                                        // Pixels in the same 16-level band of every channel share
                                        // a bucket, and their channel sums are averaged later.
                                        int key = red >> 4 << 8 | green >> 4 << 4 | blue >> 4;
                                        ColorBucket bucket = (ColorBucket) buckets.get(key);
                                        if (bucket != null) {
                                            bucket.count++;
                                            bucket.red += red;
                                            bucket.green += green;
                                            bucket.blue += blue;
                                        } else {
                                            buckets.put(key, new ColorBucket(red, green, blue));
                                        }
                                    } else if (categoryIndex == 2) {
                                        lightCount++;
                                    }
                                }
                            }
                            // A cell becomes white when light pixels make up 55% or more of those
                            // sampled; with 64 sampled, 35 light pixels still pass (3500 < 3520)
                            // but 36 do not.
                            if (sampled != 0 && lightCount * 100 < sampled * 55) {
                                // Averaging the inner samples needs at least two of them, at least
                                // 18% of the inner area and at least two distinct colours. For the
                                // 16-pixel inner area that means 3 or more samples (300 >= 288).
                                // Otherwise the most populous bucket decides.
                                int innerArea = Math.max(1, (innerBottom - innerTop) * (innerRight - innerLeft));
                                if (samples.size() >= 2 && samples.size() * 100 >= innerArea * 18
                                        && ColorQuantizer.distinctColorCount(samples) >= 2) {
                                    ArrayList triples = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(samples, 10));
                                    for (PixelSample sample : samples) {
                                        triples.add(new Triple(sample.red, sample.green, sample.blue));
                                    }
                                    cellColor = ColorQuantizer.averageColor(triples);
                                } else {
                                    // Picks the bucket with the largest count. The strict
                                    // comparison keeps the earlier bucket on a tie, and
                                    // LinkedHashMap order makes that the bucket first seen in the
                                    // scan.
                                    Map.Entry best = null;
                                    int bestCount = 0;
                                    Iterator entries = buckets.entrySet().iterator();
                                    if (entries.hasNext()) {
                                        best = (Map.Entry) entries.next();
                                        bestCount = ((ColorBucket) best.getValue()).count;
                                        while (entries.hasNext()) {
                                            Map.Entry entry = (Map.Entry) entries.next();
                                            int count = ((ColorBucket) entry.getValue()).count;
                                            if (bestCount < count) {
                                                best = entry;
                                                bestCount = count;
                                            }
                                        }
                                    }
                                    if (best != null) {
                                        ColorBucket bucket = (ColorBucket) best.getValue();
                                        float count = bucket.count;
                                        // Averages the bucket's channel sums with float division
                                        // and rounds, e.g. a red sum of 610 over 3 pixels gives
                                        // 203.
                                        cellColor = new RgbColor(MathKt__MathJVMKt.roundToInt(bucket.red / count),
                                                MathKt__MathJVMKt.roundToInt(bucket.green / count),
                                                MathKt__MathJVMKt.roundToInt(bucket.blue / count));
                                    } else {
                                        // No buckets and too few samples leave the cell white.
                                        cellColor = ColorQuantizer.WHITE;
                                    }
                                }
                            } else {
                                cellColor = ColorQuantizer.WHITE;
                            }
                            break;
                        }
                        case 1: {
                            // Pixels near white or resembling the background are counted as
                            // background before classification. The rest are classified: category
                            // 0 is sampled from the whole cell, category 1 is bucketed as in the
                            // line-art branch, and category 2 also counts as background.
                            ArrayList<PixelSample> samples = new ArrayList<>();
                            LinkedHashMap buckets = new LinkedHashMap();
                            int maxY = Math.min(bottom, height);
                            int sampled = 0;
                            int backgroundCount = 0;
                            for (int py = top; py < maxY; py++) {
                                int maxX = Math.min(right, width);
                                for (int px = left; px < maxX; px++) {
                                    RgbColor pixel = ColorQuantizer.pixelAt(pixels, width, height, px, py, image.hasAlpha);
                                    if (pixel == null) {
                                        continue;
                                    }
                                    int red = pixel.red;
                                    int green = pixel.green;
                                    int blue = pixel.blue;
                                    sampled++;
                                    if (BeadMapper.isNearWhite(red, green, blue)) {
                                        backgroundCount++;
                                    } else if (ColorQuantizer.isBackgroundLike(quantizer, red, green, blue, background)) {
                                        backgroundCount++;
                                    } else {
                                        int categoryIndex = ColorQuantizer.classifyIllustrationPixel(red, green, blue).ordinal();
                                        if (categoryIndex == 0) {
                                            samples.add(new PixelSample(px, py, red, green, blue));
                                        } else if (categoryIndex == 1) {
                                            int key = red >> 4 << 8 | green >> 4 << 4 | blue >> 4;
                                            ColorBucket bucket = (ColorBucket) buckets.get(key);
                                            if (bucket != null) {
                                                bucket.count++;
                                                bucket.red += red;
                                                bucket.green += green;
                                                bucket.blue += blue;
                                            } else {
                                                buckets.put(key, new ColorBucket(red, green, blue));
                                            }
                                        } else if (categoryIndex == 2) {
                                            backgroundCount++;
                                        }
                                    }
                                }
                            }
                            // No sampled pixels leave the cell white.
                            if (sampled == 0) {
                                cellColor = ColorQuantizer.WHITE;
                            } else {
                                int backgroundPercent = backgroundCount * 100;
                                // The cell keeps a colour only if background pixels are under 45%
                                // of those sampled and, when the reference background is itself
                                // near white, under 30%. With 64 sampled that allows at most 28
                                // background pixels, or at most 19 on a near-white background.
                                if (backgroundPercent < sampled * 45
                                        && (!BeadMapper.isNearWhite(background.red, background.green, background.blue)
                                        || backgroundPercent < sampled * 30)) {
                                    // Here the sample threshold is 5% of all sampled pixels rather
                                    // than of an inner area; with 64 sampled, 4 samples are needed
                                    // (400 >= 320), besides the minimum of two and two distinct
                                    // colours.
                                    if (samples.size() >= 2 && samples.size() * 100 >= sampled * 5
                                            && ColorQuantizer.distinctColorCount(samples) >= 2) {
                                        ArrayList triples = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(samples, 10));
                                        for (PixelSample sample : samples) {
                                            triples.add(new Triple(sample.red, sample.green, sample.blue));
                                        }
                                        cellColor = ColorQuantizer.averageColor(triples);
                                    } else {
                                        Map.Entry best = null;
                                        int bestCount = 0;
                                        Iterator entries = buckets.entrySet().iterator();
                                        if (entries.hasNext()) {
                                            best = (Map.Entry) entries.next();
                                            bestCount = ((ColorBucket) best.getValue()).count;
                                            while (entries.hasNext()) {
                                                Map.Entry entry = (Map.Entry) entries.next();
                                                int count = ((ColorBucket) entry.getValue()).count;
                                                if (bestCount < count) {
                                                    best = entry;
                                                    bestCount = count;
                                                }
                                            }
                                        }
                                        if (best != null) {
                                            ColorBucket bucket = (ColorBucket) best.getValue();
                                            float count = bucket.count;
                                            cellColor = new RgbColor(MathKt__MathJVMKt.roundToInt(bucket.red / count),
                                                    MathKt__MathJVMKt.roundToInt(bucket.green / count),
                                                    MathKt__MathJVMKt.roundToInt(bucket.blue / count));
                                        } else {
                                            // With no buckets, falls back to the background colour
                                            // unless all of its channels are 250 or more, in which
                                            // case the cell becomes white.
                                            cellColor = Math.min(background.red, Math.min(background.green, background.blue)) >= 250
                                                    ? ColorQuantizer.WHITE : background;
                                        }
                                    }
                                } else {
                                    cellColor = ColorQuantizer.WHITE;
                                }
                            }
                            break;
                        }
                        case 2: {
                            // Buckets are keyed at 5 bits per channel. All very dark pixels share
                            // key -1 and all near-white pixels share key -2. Each pixel adds its
                            // weight and its weighted channels to its bucket.
                            LinkedHashMap buckets = new LinkedHashMap();
                            int maxY = Math.min(bottom, height);
                            int sampled = 0;
                            for (int py = top; py < maxY; py++) {
                                int maxX = Math.min(right, width);
                                for (int px = left; px < maxX; px++) {
                                    RgbColor pixel = ColorQuantizer.pixelAt(pixels, width, height, px, py, image.hasAlpha);
                                    if (pixel == null) {
                                        continue;
                                    }
                                    sampled++;
                                    int red = pixel.red;
                                    int green = pixel.green;
                                    int blue = pixel.blue;
                                    // Darker pixels weigh more
                                    int luma = (int) (blue * 0.114F + (green * 0.587F + red * 0.299F));
                                    int weight;
                                    // Luma is truncated to int. Below 72 gives weight 3, below 110
                                    // gives weight 2, and anything else gives 1; e.g. (200, 100,
                                    // 50) gives 59.8 + 58.7 + 5.7 = 124, so weight 1.
                                    if (luma < 72) {
                                        weight = 3;
                                    } else if (luma < 110) {
                                        weight = 2;
                                    } else {
                                        weight = 1;
                                    }
                                    int max = Math.max(red, Math.max(green, blue));
                                    int min = Math.min(red, Math.min(green, blue));
                                    int key;
                                    // max below 48 means every channel is under 48; min of at
                                    // least 246 with max of at least 248 means every channel is
                                    // 246 or more and one is 248 or more.
                                    if (max < 48) {
                                        key = -1;
                                    } else if (min >= 246 && max >= 248) {
                                        key = -2;
                                    } else {
                                        // 15-bit key from the top 5 bits of each channel, e.g.
                                        // (200, 100, 50) gives 25<<10 | 12<<5 | 6 = 25990, which
                                        // groups colours in 8-level bands.
                                        key = red >> 3 << 10 | green >> 3 << 5 | blue >> 3;
                                    }
                                    WeightedColorSum sum = (WeightedColorSum) buckets.get(key);
                                    if (sum != null) {
                                        sum.weight += weight;
                                        sum.red = red * weight + sum.red;
                                        sum.green = green * weight + sum.green;
                                        sum.blue = blue * weight + sum.blue;
                                    } else {
                                        WeightedColorSum created = new WeightedColorSum();
                                        created.weight = weight;
                                        created.red = red * weight;
                                        created.green = green * weight;
                                        created.blue = blue * weight;
                                        buckets.put(key, created);
                                    }
                                }
                            }
                            // With no sampled pixels the cell takes the background colour, unless
                            // that colour is near white.
                            if (sampled <= 0) {
                                if (!BeadMapper.isNearWhite(background.red, background.green, background.blue)) {
                                    cellColor = background;
                                } else {
                                    cellColor = ColorQuantizer.WHITE;
                                }
                            } else {
                                // The bucket with the largest total weight wins, the first seen on
                                // ties. Dark pixels can therefore outweigh more numerous light
                                // ones: 10 pixels at weight 3 (30) beat 25 at weight 1.
                                Map.Entry best = null;
                                int bestWeight = 0;
                                Iterator entries = buckets.entrySet().iterator();
                                if (entries.hasNext()) {
                                    best = (Map.Entry) entries.next();
                                    bestWeight = ((WeightedColorSum) best.getValue()).weight;
                                    while (entries.hasNext()) {
                                        Map.Entry entry = (Map.Entry) entries.next();
                                        int entryWeight = ((WeightedColorSum) entry.getValue()).weight;
                                        if (bestWeight < entryWeight) {
                                            best = entry;
                                            bestWeight = entryWeight;
                                        }
                                    }
                                }
                                if (best != null) {
                                    WeightedColorSum sum = (WeightedColorSum) best.getValue();
                                    float total = sum.weight;
                                    // Weighted average of the winning bucket, e.g. a red sum of
                                    // 600 over a weight of 3 gives 200.
                                    cellColor = new RgbColor(MathKt__MathJVMKt.roundToInt(sum.red / total),
                                            MathKt__MathJVMKt.roundToInt(sum.green / total),
                                            MathKt__MathJVMKt.roundToInt(sum.blue / total));
                                } else if (!BeadMapper.isNearWhite(background.red, background.green, background.blue)) {
                                    cellColor = background;
                                } else {
                                    cellColor = ColorQuantizer.WHITE;
                                }
                            }
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException(0);
                    }
                    int beadIndex;
                    // Every near-white cell colour maps to the palette entry chosen by whiteIndex
                    // rather than to its nearest bead.
                    if (BeadMapper.isNearWhite(cellColor.red, cellColor.green, cellColor.blue)) {
                        beadIndex = BeadMapper.whiteIndex(colors);
                    } else {
                        beadIndex = BeadMapper.nearestIndex(colors, cellColor.red, cellColor.green, cellColor.blue);
                    }
                    // The cell stores the bead's own colour and id, not the computed cellColor, so
                    // later comparisons work on palette colours.
                    BeadSelection bead = (BeadSelection) colors.get(beadIndex);
                    grid[cellX][cellY] = new PixelCell(cellX, cellY, bead.getColor(), 0, bead.id);
                    Integer key = beadIndex + 1;
                    Integer previous = (Integer) counts.get(key);
                    counts.put(key, (previous != null ? previous.intValue() : 0) + 1);
                }
            }

            // Only line art and illustrations get the outline passes; photo grids go straight to
            // the tally.
            if (style != ArtStyle.PHOTO) {
                // Recolour outline cells that have fewer than two outline neighbours
                if (columns > 0) {
                    // The second grid dimension, equal to rows.
                    int gridHeight = grid[0].length;
                    int outlineColor = ((BeadSelection) colors.get(outlineIndex)).getColor();
                    // Colours are compared as RRGGBB strings, so alpha is ignored and any bead
                    // with the same RGB as the outline bead counts as outline.
                    String outlineHex = String.format("%02X%02X%02X",
                            Color.red(outlineColor), Color.green(outlineColor), Color.blue(outlineColor));
                    // Replacements are collected during the scan and applied after it, so every
                    // decision sees the grid as it was before this pass.
                    ArrayList<CellReplacement> replacements = new ArrayList<>();
                    for (int x = 0; x < columns; x++) {
                        for (int y = 0; y < gridHeight; y++) {
                            PixelCell cell = grid[x][y];
                            if (cell == null) {
                                continue;
                            }
                            int value = cell.color;
                            if (!String.format("%02X%02X%02X", Color.red(value), Color.green(value), Color.blue(value))
                                    .equals(outlineHex)) {
                                continue;
                            }
                            // Counts each colour among the up to eight in-bounds neighbours,
                            // ignoring null cells; each entry keeps the colour and bead id of the
                            // first neighbour seen with that hex.
                            LinkedHashMap neighbors = new LinkedHashMap();
                            List offsets = CollectionsKt__CollectionsKt.listOf(new Pair[]{
                                    new Pair(-1, 0),
                                    new Pair(1, 0),
                                    new Pair(0, -1),
                                    new Pair(0, 1),
                                    new Pair(-1, -1),
                                    new Pair(1, -1),
                                    new Pair(-1, 1),
                                    new Pair(1, 1)});
                            int sameNeighbors = 0;
                            for (Object item : offsets) {
                                Pair offset = (Pair) item;
                                int nx = ((Number) offset.first).intValue() + x;
                                int ny = ((Number) offset.second).intValue() + y;
                                if (nx >= 0 && nx < columns && ny >= 0 && ny < gridHeight) {
                                    PixelCell neighbor = grid[nx][ny];
                                    if (neighbor == null) {
                                        continue;
                                    }
                                    int neighborColor = neighbor.color;
                                    String neighborHex = String.format("%02X%02X%02X",
                                            Color.red(neighborColor), Color.green(neighborColor), Color.blue(neighborColor));
                                    if (neighborHex.equals(outlineHex)) {
                                        sameNeighbors++;
                                    }
                                    NeighborColor known = (NeighborColor) neighbors.get(neighborHex);
                                    if (known == null) {
                                        neighbors.put(neighborHex, new NeighborColor(1, neighborColor, neighbor.beadId));
                                        continue;
                                    }
                                    // Carries forward the first neighbour's colour and id with the
                                    // count raised by one.
                                    neighbors.put(neighborHex, new NeighborColor(known.count + 1, known.color, known.beadId));
                                }
                            }
                            // Example: an outline cell with one outline neighbour and five white
                            // neighbours has sameNeighbors 1, so white, with count 5, is the top
                            // other colour and replaces it. With two outline neighbours the cell
                            // is left as it is.
                            if (sameNeighbors < 2) {
                                LinkedHashMap others = new LinkedHashMap();
                                for (Object item : neighbors.entrySet()) {
                                    Map.Entry entry = (Map.Entry) item;
                                    if (!Intrinsics.areEqual(entry.getKey(), outlineHex)) {
                                        others.put(entry.getKey(), entry.getValue());
                                    }
                                }
                                Map.Entry best = null;
                                int bestCount = 0;
                                Iterator entries = others.entrySet().iterator();
                                if (entries.hasNext()) {
                                    best = (Map.Entry) entries.next();
                                    bestCount = ((NeighborColor) best.getValue()).count;
                                    while (entries.hasNext()) {
                                        Map.Entry entry = (Map.Entry) entries.next();
                                        int count = ((NeighborColor) entry.getValue()).count;
                                        if (bestCount < count) {
                                            best = entry;
                                            bestCount = count;
                                        }
                                    }
                                }
                                // On a tie the colour inserted first wins, which follows the
                                // offset order above; a top count below three leaves the cell
                                // unchanged.
                                if (best != null && ((NeighborColor) best.getValue()).count >= 3) {
                                    NeighborColor replacement = (NeighborColor) best.getValue();
                                    replacements.add(new CellReplacement(x, y, replacement.color, replacement.beadId));
                                }
                            }
                        }
                    }
                    for (CellReplacement replacement : replacements) {
                        grid[replacement.x][replacement.y] = new PixelCell(replacement.x, replacement.y,
                                replacement.color, 0, replacement.beadId);
                    }
                }

                // Fill single cells lying between two outline cells
                boolean lineArt = style == ArtStyle.LINE_ART;
                if (columns > 0) {
                    int gridHeight = grid[0].length;
                    int outlineColor = ((BeadSelection) colors.get(outlineIndex)).getColor();
                    String outlineHex = String.format("%02X%02X%02X",
                            Color.red(outlineColor), Color.green(outlineColor), Color.blue(outlineColor));
                    // The white bead's hex marks white cells as fillable in the non-line-art case.
                    int whiteColor = ((BeadSelection) colors.get(BeadMapper.whiteIndex(colors))).getColor();
                    String whiteHex = String.format("%02X%02X%02X",
                            Color.red(whiteColor), Color.green(whiteColor), Color.blue(whiteColor));
                    ArrayList<Pair> gaps = new ArrayList<>();
                    for (int x = 0; x < columns; x++) {
                        for (int y = 0; y < gridHeight; y++) {
                            boolean fillable;
                            if (x >= 0 && x < columns && y >= 0 && y < gridHeight) {
                                // In line art only empty cells can be filled. In the other style,
                                // empty cells, cells matching the white bead and cells whose bead
                                // is near white qualify, and outline-coloured cells never do.
                                if (lineArt) {
                                    fillable = grid[x][y] == null;
                                } else {
                                    PixelCell cell = grid[x][y];
                                    if (cell == null) {
                                        fillable = true;
                                    } else {
                                        int value = cell.color;
                                        String hex = String.format("%02X%02X%02X",
                                                Color.red(value), Color.green(value), Color.blue(value));
                                        if (hex.equals(outlineHex)) {
                                            fillable = false;
                                        } else if (hex.equals(whiteHex)) {
                                            fillable = true;
                                        } else {
                                            // A cell with another colour is fillable only if its
                                            // bead id is found in the palette and that entry's rgb
                                            // is near white; a null id or an id not in the palette
                                            // leaves it unfillable.
                                            String beadId = cell.beadId;
                                            if (beadId != null) {
                                                BeadSelection match = null;
                                                for (Object item : colors) {
                                                    if (((BeadSelection) item).id.equals(beadId)) {
                                                        match = (BeadSelection) item;
                                                        break;
                                                    }
                                                }
                                                if (match != null) {
                                                    ColorComponents rgb = match.rgb;
                                                    fillable = BeadMapper.isNearWhite(rgb.red, rgb.green, rgb.blue);
                                                } else {
                                                    fillable = false;
                                                }
                                            } else {
                                                fillable = false;
                                            }
                                        }
                                    }
                                }
                            } else {
                                fillable = false;
                            }
                            if (fillable) {
                                // A fillable cell is a gap when outline cells lie both left and
                                // right of it, or both above and below, e.g. outline, empty,
                                // outline along a row. Positions outside the grid are passed to
                                // hasColorAt unchanged.
                                boolean betweenHorizontally = ColorQuantizer.hasColorAt(columns, gridHeight, grid, outlineHex, x - 1, y)
                                        && ColorQuantizer.hasColorAt(columns, gridHeight, grid, outlineHex, x + 1, y);
                                boolean betweenVertically = ColorQuantizer.hasColorAt(columns, gridHeight, grid, outlineHex, x, y - 1)
                                        && ColorQuantizer.hasColorAt(columns, gridHeight, grid, outlineHex, x, y + 1);
                                if (betweenHorizontally || betweenVertically) {
                                    gaps.add(new Pair(x, y));
                                }
                            }
                        }
                    }
                    // Gaps are filled only after the scan, so a newly filled cell cannot turn a
                    // neighbour into a gap in the same pass; each gap takes the outline bead's
                    // colour and id.
                    String outlineId = ((BeadSelection) colors.get(outlineIndex)).id;
                    for (Pair gap : gaps) {
                        int gapX = ((Number) gap.first).intValue();
                        int gapY = ((Number) gap.second).intValue();
                        grid[gapX][gapY] = new PixelCell(gapX, gapY, outlineColor, 0, outlineId);
                    }
                }
            }

            // Tallies the non-null cells of the final grid by their group field, keeping keys in
            // first-seen order.
            LinkedHashMap usage = new LinkedHashMap();
            for (int x = 0; x < columns; x++) {
                for (PixelCell cell : grid[x]) {
                    if (cell != null) {
                        Integer key = cell.group;
                        Integer previous = (Integer) usage.get(key);
                        usage.put(key, (previous != null ? previous.intValue() : 0) + 1);
                    }
                }
            }
            // The grid includes any changes made by the outline passes.
            return new Pair(grid, usage);
        }
        // Reached when columns or rows is not positive or the palette is empty: an empty grid
        // array with an empty map.
        return new Pair(new PixelCell[0][], EmptyMap.INSTANCE);
    }
}
