/*
 * Static helpers, the largest of which turns an RGBA raster into a bead-pattern artwork: it fits a
 * grid, reduces each cell's opaque pixels to one color, groups cells by quantized color, maps each
 * group to a brand bead and, for line art, pulls stray cells near the outline into the outline
 * bead. Smaller helpers lay out a cell grid over an image, with alignGrid feeding buildGridLayout.
 * Others parse an XML listing through regex group extraction, draw a random int from a closed
 * range and read a Reader to a string. The rest build index and range error messages. The static
 * constants are created once at class load.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class ImageUtils {
    public final static CompletionState COMPLETING_ALREADY;

    public final static CompletionState COMPLETING_WAITING_CHILDREN;

    public final static CompletionState COMPLETING_RETRY;

    public final static CompletionState TOO_LATE_TO_CANCEL;

    public final static CompletionState SEALED;

    public final static BooleanFlag FALSE_FLAG;

    public final static BooleanFlag TRUE_FLAG;

    public final static int[] ORDINALS;

    static {
        // Each state is a separate instance labelled with its own name, and all five pass the same
        // second argument.
        COMPLETING_ALREADY = new CompletionState("COMPLETING_ALREADY", 1);
        COMPLETING_WAITING_CHILDREN = new CompletionState("COMPLETING_WAITING_CHILDREN", 1);
        COMPLETING_RETRY = new CompletionState("COMPLETING_RETRY", 1);
        TOO_LATE_TO_CANCEL = new CompletionState("TOO_LATE_TO_CANCEL", 1);
        SEALED = new CompletionState("SEALED", 1);
        FALSE_FLAG = new BooleanFlag(false);
        TRUE_FLAG = new BooleanFlag(true);
        ORDINALS = new int[]{1, 2, 3, 4, 5, 6, 7};
    }

    /**
     * Returns null when the fitted grid has no columns or rows, or when the brand has no beads.
     * The raster is read as 4 bytes per pixel, row-major, with width-sized rows. d2 is turned into
     * the grid ratio, while d goes unchanged into the Artwork. bitmap, if given, drives the image
     * analysis. num, if non-null, fixes the reported color count and is passed to id assignment.
     */
    public static Artwork extractColorBlocks(RasterImage rasterImage, double d, double d2, Bitmap bitmap, BeadBrand beadBrand, Integer num) {
        RgbColor rgbColor;
        // A null brand falls back to the default brand constant, and that brand's id is what the
        // Artwork records.
        BeadBrand beadBrand2 = beadBrand == null ? BeadBrand.MARD : beadBrand;
        BeadColorCatalog.loadBeads(beadBrand2);
        List entries = Geometry.ENTRIES;
        double ratio = Geometry.toRatio(d2);
        int width = rasterImage.width;
        int height = rasterImage.height;
        TripleValue fitGrid = Geometry.fitGrid(width, height, ratio);
        // first is the column count and second the row count, since columns split width and rows
        // split height below.
        int intValue = ((Number) fitGrid.first).intValue();
        int intValue2 = ((Number) fitGrid.second).intValue();
        // Bailing out here also keeps the cell-bound divisions below from dividing by zero.
        if (intValue <= 0 || intValue2 <= 0) {
            return null;
        }
        List<BrandColor> beads2 = BeadColorCatalog.loadBeads(beadBrand2);
        if (beads2.isEmpty()) {
            return null;
        }
        ImageStats analyze;
        if (bitmap != null) {
            analyze = ImageAnalyzer.INSTANCE.analyze(bitmap);
        } else {
            // With no bitmap only transparency can be known, so one statistic is set to 0.9 when
            // transparent pixels exist and every other number is zero.
            boolean transparent = BeadPaletteUtils.hasTransparentPixels(rasterImage);
            analyze = new ImageStats(transparent ? 0.9F : 0.0F, 0.0F, 0.0F, 0.0F, 0, transparent, transparent);
        }
        ImageKind detectImageKind;
        if (analyze.looksLikeLineArt()) {
            detectImageKind = ImageKind.LINE_ART;
        } else if (analyze.looksLikeIllustration()) {
            detectImageKind = ImageKind.ILLUSTRATION;
        } else {
            float gradientRatio = analyze.gradientRatio;
            float flatRatio = analyze.flatRatio;
            int colorCount = analyze.colorCount;
            // Example: 100 colors, 0.9 flat and 0.03 gradient counts as ILLUSTRATION, while 60
            // colors, 0.95 flat and 0.05 gradient counts as LINE_ART. Anything the thresholds miss
            // ends as PHOTO.
            if (colorCount >= 80 && flatRatio >= 0.85F && gradientRatio < 0.06F) {
                detectImageKind = ImageKind.ILLUSTRATION;
            } else if (colorCount <= 72 && flatRatio >= 0.9F && gradientRatio < 0.08F) {
                detectImageKind = ImageKind.LINE_ART;
            } else if (!analyze.looksLikeLineArt() && !analyze.looksLikeIllustration()) {
                detectImageKind = ImageKind.PHOTO;
            } else {
                detectImageKind = ImageKind.ILLUSTRATION;
            }
        }
        // Ordinals 0 and 1 share the same palette handling, 2 is handled separately
        PaletteFlags paletteFlags;
        int ordinal = detectImageKind.ordinal();
        // Ordinal 2 and ordinals 0 and 1 get opposite flag pairs, and any other ordinal throws.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                throw new UnmatchedBranchException(0);
            }
            paletteFlags = new PaletteFlags(true, false);
        } else {
            paletteFlags = new PaletteFlags(false, true);
        }
        // The outline bead code is chosen before any cell is colored and is only used by the
        // line-art cleanup further down.
        String outlineCode = beads2.get(ColorKeys.pickIndex(beads2)).code;
        // The color grid is indexed [column][row], and a slot stays null when its cell gets no
        // color.
        ArrayList arrayList = new ArrayList(intValue);
        for (int i2 = 0; i2 < intValue; i2++) {
            ArrayList arrayList2 = new ArrayList(intValue2);
            for (int i4 = 0; i4 < intValue2; i4++) {
                arrayList2.add(null);
            }
            arrayList.add(arrayList2);
        }
        for (int i7 = 0; i7 < intValue2; i7++) {
            // Integer division splits the image into near-equal bands that never overlap or leave
            // gaps. Example: width 100 over 30 columns gives column 0 pixels 0–2, column 1 pixels
            // 3–5 and column 2 pixels 6–9.
            int top = i7 * height / intValue2;
            int bottom = (i7 + 1) * height / intValue2;
            for (int i6 = 0; i6 < intValue; i6++) {
                int left = i6 * width / intValue;
                int right = (i6 + 1) * width / intValue;
                // This is the cell's pixel count, kept at least 1 so the ratio below cannot divide
                // by zero when a cell spans no pixels.
                int max = Math.max(1, (bottom - top) * (right - left));
                int i8 = 0;
                for (int i9 = top; i9 < bottom; i9++) {
                    for (int i10 = left; i10 < right; i10++) {
                        // The alpha byte is the fourth byte of each pixel, and the length check
                        // skips pixels past the end of a short buffer.
                        int alphaIndex = (i9 * width + i10) * 4 + 3;
                        byte[] data = rasterImage.data;
                        if (alphaIndex < data.length && (data[alphaIndex] & 0xff) >= 20) {
                            i8++;
                        }
                    }
                }
                // A cell gets no color if no pixel reaches alpha 20 or if more than half its
                // pixels are below it. Example: with 12 pixels, 5 opaque give (12−5)/12 ≈ 0.58 and
                // the cell stays empty, while 6 opaque give exactly 0.5 and the cell is colored.
                if (i8 == 0 || (double) (max - i8) / max > 0.5d) {
                    if (analyze.hasTransparency) {
                        ((List) arrayList.get(i6)).set(i7, null);
                    }
                } else {
                    ArrayList<RgbColor> arrayList3 = new ArrayList<>();
                    for (int i11 = top; i11 < bottom; i11++) {
                        for (int i12 = left; i12 < right; i12++) {
                            // pixelAt may return null, and such pixels take no part in the
                            // average.
                            RgbColor pixel = BeadPaletteUtils.pixelAt(rasterImage, i12, i11);
                            if (pixel != null) {
                                arrayList3.add(pixel);
                            }
                        }
                    }
                    pick:
                    {
                        if (arrayList3.isEmpty()) {
                            rgbColor = null;
                        } else {
                            // When dark pixels (Rec. 601 luma below 96) make up 8% to under 58% of
                            // the cell, only they are averaged, so a minority of dark pixels sets
                            // the cell color. Example: 3 dark of 25 pixels gives 0.12, which takes
                            // this path.
                            if (paletteFlags.preferDark) {
                                ArrayList<RgbColor> arrayList4 = new ArrayList<>();
                                for (RgbColor rgbColor2 : arrayList3) {
                                    if ((0.299d * rgbColor2.red) + (0.587d * rgbColor2.green) + (0.114d * rgbColor2.blue) < 96.0d) {
                                        arrayList4.add(rgbColor2);
                                    }
                                }
                                double size = (double) arrayList4.size() / arrayList3.size();
                                if (!arrayList4.isEmpty() && size >= 0.08d && size < 0.58d) {
                                    rgbColor = BeadPaletteUtils.averageDominantColor(arrayList4);
                                    if (rgbColor != null) {
                                        // If averaging the dark pixels yields null, the cell falls
                                        // through to the ordinary averaging below.
                                        break pick;
                                    }
                                }
                            }
                            ArrayList<RgbColor> arrayList6;
                            // When dark pixels are under 32% of the cell, they are dropped and
                            // only the brighter ones are averaged. Example: 5 dark of 20 pixels
                            // gives 0.25, so the 15 bright pixels decide the color. If no bright
                            // pixel remains, the full set is used.
                            if (paletteFlags.preferLight) {
                                ArrayList<RgbColor> arrayList5 = new ArrayList<>();
                                for (RgbColor rgbColor3 : arrayList3) {
                                    if ((0.299d * rgbColor3.red) + (0.587d * rgbColor3.green) + (0.114d * rgbColor3.blue) < 96.0d) {
                                        arrayList5.add(rgbColor3);
                                    }
                                }
                                if (!arrayList5.isEmpty() && (double) arrayList5.size() / arrayList3.size() < 0.32d) {
                                    arrayList6 = new ArrayList<>();
                                    for (RgbColor rgbColor4 : arrayList3) {
                                        if ((0.299d * rgbColor4.red) + (0.587d * rgbColor4.green) + (0.114d * rgbColor4.blue) >= 96.0d) {
                                            arrayList6.add(rgbColor4);
                                        }
                                    }
                                    if (arrayList6.isEmpty()) {
                                        arrayList6 = arrayList3;
                                    }
                                } else {
                                    arrayList6 = arrayList3;
                                }
                            } else {
                                arrayList6 = arrayList3;
                            }
                            if (!arrayList6.isEmpty()) {
                                arrayList3 = arrayList6;
                            }
                            rgbColor = BeadPaletteUtils.averageDominantColor(arrayList3);
                        }
                    }
                    if (rgbColor != null) {
                        ((List) arrayList.get(i6)).set(i7, new TripleValue(Integer.valueOf(rgbColor.red), Integer.valueOf(rgbColor.green), Integer.valueOf(rgbColor.blue)));
                    }
                }
            }
        }
        // Both maps are keyed by the quantized "r,g,b" string. The first keeps the first raw color
        // seen per key, and the second counts the cells per key, both in first-seen order.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        for (int i13 = 0; i13 < intValue; i13++) {
            for (int i14 = 0; i14 < intValue2; i14++) {
                TripleValue tripleValue = (TripleValue) ((List) arrayList.get(i13)).get(i14);
                if (tripleValue != null) {
                    int intValue3 = ((Number) tripleValue.first).intValue();
                    int intValue4 = ((Number) tripleValue.second).intValue();
                    int intValue5 = ((Number) tripleValue.third).intValue();
                    StringBuilder sb = new StringBuilder();
                    sb.append(BeadPaletteUtils.quantize(intValue3));
                    sb.append(',');
                    sb.append(BeadPaletteUtils.quantize(intValue4));
                    sb.append(',');
                    sb.append(BeadPaletteUtils.quantize(intValue5));
                    String sb2 = sb.toString();
                    Integer num2 = (Integer) linkedHashMap2.get(sb2);
                    linkedHashMap2.put(sb2, Integer.valueOf((num2 != null ? num2.intValue() : 0) + 1));
                    if (!linkedHashMap.containsKey(sb2)) {
                        linkedHashMap.put(sb2, tripleValue);
                    }
                }
            }
        }
        // The result maps a quantized key to the key it merges into, as used at the lookup below.
        // Its values form the set of keys that get a bead.
        LinkedHashMap mergeSimilarColors = Utf8CodecUtils.mergeSimilarColors(linkedHashMap, linkedHashMap2, 0.0d);
        Set set = ListUtils.toSet((Iterable) mergeSimilarColors.values());
        ColorStyle colorStyle;
        int ordinal1 = detectImageKind.ordinal();
        if (ordinal1 != 0 && ordinal1 != 1) {
            if (ordinal1 != 2) {
                throw new UnmatchedBranchException(0);
            }
            colorStyle = ColorStyle.NATURAL;
        } else {
            colorStyle = ColorStyle.PATTERN_SHEET;
        }
        // Both scorers take an RGB triple and return an index into beads2. Line art uses a fixed
        // scorer, and the others use a dispatcher tuned by the color style.
        Callback2 weightedColorScorer = detectImageKind == ImageKind.LINE_ART ? new ConstantScorer(beads2, 2) : new CallbackDispatcher(12, beads2, colorStyle);
        LinkedHashMap linkedHashMap3 = new LinkedHashMap();
        for (String str : (Set<String>) set) {
            TripleValue tripleValue2 = (TripleValue) linkedHashMap.get(str);
            // A representative key with no stored raw color gets no bead, so its cells stay empty.
            if (tripleValue2 != null) {
                String defaultKey = ColorKeys.DEFAULT;
                // Reserved colors skip scoring and take the brand's fallback bead index.
                linkedHashMap3.put(str, ColorKeys.isReservedColor(((Number) tripleValue2.first).intValue(), ((Number) tripleValue2.second).intValue(), ((Number) tripleValue2.third).intValue()) ? ColorKeys.fallbackIndex(beads2) : ((Number) weightedColorScorer.invoke(tripleValue2)).intValue());
            }
        }
        ArrayList arrayList7 = new ArrayList(intValue);
        for (int i17 = 0; i17 < intValue; i17++) {
            ArrayList arrayList8 = new ArrayList(intValue2);
            for (int i18 = 0; i18 < intValue2; i18++) {
                arrayList8.add(null);
            }
            arrayList7.add(arrayList8);
        }
        for (int i19 = 0; i19 < intValue; i19++) {
            for (int i20 = 0; i20 < intValue2; i20++) {
                TripleValue tripleValue3 = (TripleValue) ((List) arrayList.get(i19)).get(i20);
                if (tripleValue3 != null) {
                    int intValue6 = ((Number) tripleValue3.first).intValue();
                    int intValue7 = ((Number) tripleValue3.second).intValue();
                    int intValue8 = ((Number) tripleValue3.third).intValue();
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(BeadPaletteUtils.quantize(intValue6));
                    sb3.append(',');
                    sb3.append(BeadPaletteUtils.quantize(intValue7));
                    sb3.append(',');
                    sb3.append(BeadPaletteUtils.quantize(intValue8));
                    String sb4 = sb3.toString();
                    // A merged key is swapped for its representative before the bead lookup, so
                    // similar colors share one bead.
                    String str2 = (String) mergeSimilarColors.get(sb4);
                    if (str2 != null) {
                        sb4 = str2;
                    }
                    Integer num3 = (Integer) linkedHashMap3.get(sb4);
                    if (num3 != null) {
                        int intValue9 = num3.intValue();
                        // The bead's position in beads2 is stored one-based as its color index.
                        BrandColor brandColor = beads2.get(intValue9);
                        ((List) arrayList7.get(i19)).set(i20, new Bead(i19, i20, brandColor.colorId(), intValue9 + 1, brandColor.code));
                    }
                }
            }
        }
        ArrayList arrayList9 = arrayList7;
        if (detectImageKind == ImageKind.LINE_ART) {
            BrandColor brandColor2 = null;
            for (BrandColor candidate : beads2) {
                if (candidate.code.equals(outlineCode)) {
                    brandColor2 = candidate;
                    break;
                }
            }
            if (brandColor2 != null) {
                // Replacements are written into copyList, while neighbours are always read from
                // arrayList7, so each decision sees the grid as it was before this pass.
                ArrayList arrayList10 = new ArrayList(CollectionSizes.sizeOrDefault(arrayList7, 10));
                for (Object row : arrayList7) {
                    arrayList10.add(ListUtils.copyList((Collection) row));
                }
                ArrayList copyList = ListUtils.copyList(arrayList10);
                // Recolor cells mostly surrounded by the outline color when they are dark or close to it
                for (int i21 = 0; i21 < intValue; i21++) {
                    for (int i22 = 0; i22 < intValue2; i22++) {
                        Bead bead = (Bead) ((List) arrayList7.get(i21)).get(i22);
                        if (bead != null) {
                            String beadCode = bead.beadId;
                            if (!Checks.areEqual(beadCode, outlineCode)) {
                                int i24 = 0;
                                // This scans the eight surrounding cells and skips any outside the
                                // grid, so a corner cell has at most three neighbours.
                                for (int i25 = -1; i25 < 2; i25++) {
                                    for (int i26 = -1; i26 < 2; i26++) {
                                        if (i26 != 0 || i25 != 0) {
                                            int i28 = i21 + i26;
                                            int i29 = i22 + i25;
                                            if (i28 >= 0 && i28 < intValue && i29 >= 0 && i29 < intValue2) {
                                                Bead neighbour = (Bead) ((List) arrayList7.get(i28)).get(i29);
                                                if (Checks.areEqual(neighbour != null ? neighbour.beadId : null, outlineCode)) {
                                                    i24++;
                                                }
                                            }
                                        }
                                    }
                                }
                                // A cell qualifies once at least 3 of its neighbours already use
                                // the outline bead.
                                if (i24 >= 3) {
                                    BrandColor brandColor4 = null;
                                    for (BrandColor candidate : beads2) {
                                        if (candidate.code.equals(beadCode)) {
                                            brandColor4 = candidate;
                                            break;
                                        }
                                    }
                                    if (brandColor4 != null) {
                                        BeadRgb own = brandColor4.rgb;
                                        int r = own.red;
                                        int g = own.green;
                                        int blue = own.blue;
                                        int max2 = Math.max(r, Math.max(g, blue));
                                        int spread = max2 - Math.min(r, Math.min(g, blue));
                                        double luma = (0.299d * r) + (0.587d * g) + (0.114d * blue);
                                        // The bead counts as darkish when its brightest channel is
                                        // under 145, its luma is under 125, and it is either
                                        // near-gray (channel spread under 70) or reddish (red more
                                        // than 8 above both green and blue). Example: (100,60,50)
                                        // has max 100, luma ≈ 70.8 and spread 50, so it qualifies.
                                        boolean darkish = max2 < 145 && luma < 125.0d && (spread < 70 || r > g + 8 && r > blue + 8);
                                        BeadRgb target = brandColor2.rgb;
                                        double dr = r - target.red;
                                        double dg = g - target.green;
                                        double db = blue - target.blue;
                                        // Otherwise a squared RGB distance to the outline bead of
                                        // at most 720 also triggers the recolor. Example: a
                                        // difference of 15 on each channel gives 675.
                                        if (darkish || dr * dr + dg * dg + db * db <= 720.0d) {
                                            ((List) copyList.get(i21)).set(i22, new Bead(i21, i22, brandColor2.colorId(), bead.colorIndex, brandColor2.code));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                arrayList9 = copyList;
            }
        }
        // This counts the cells of the final grid per one-based color index, in first-seen order.
        LinkedHashMap linkedHashMap4 = new LinkedHashMap();
        for (int i30 = 0; i30 < intValue; i30++) {
            for (int i31 = 0; i31 < intValue2; i31++) {
                Bead bead2 = (Bead) ((List) arrayList9.get(i30)).get(i31);
                if (bead2 != null) {
                    Integer valueOf = Integer.valueOf(bead2.colorIndex);
                    Integer num4 = (Integer) linkedHashMap4.get(valueOf);
                    linkedHashMap4.put(valueOf, Integer.valueOf((num4 != null ? num4.intValue() : 0) + 1));
                }
            }
        }
        ArrayList arrayList11 = new ArrayList(CollectionSizes.sizeOrDefault(arrayList9, 10));
        Iterator it4 = arrayList9.iterator();
        while (it4.hasNext()) {
            arrayList11.add(ListUtils.copyList((Collection) ((List) it4.next())));
        }
        ArrayList copyList2 = ListUtils.copyList(arrayList11);
        LinkedHashMap copyOf = ContinuationIntercepted.copyOf(linkedHashMap4);
        List assignColorIds = ColorIdUtils.assignColorIds(copyList2, copyOf, beads2, num);
        // Without num, the reported color count is the number of assigned color ids, but never
        // less than 1.
        return new Artwork("色块提炼", intValue, intValue2, num != null ? num.intValue() : Math.max(assignColorIds.size(), 1), copyList2, assignColorIds, copyOf, beadBrand2.id, d, 60, 28, 8705);
    }

    /**
     * Returns the requested size rounded to the nearest whole number (at least 1), capped at
     * floor(longest side / 24) with that cap never below 2. Example: for a 1200×800 image, 30.4
     * gives 30 and 80 is capped at 50.
     */
    public static float clampCellSize(float f2, int i2, int i3) {
        float largest = Math.max(i2, i3);
        Math.max(4.0F, (float) Math.rint(Math.max(i2, i3) / 60.0F));
        return Math.min(Math.max(2.0F, (float) Math.floor(largest / 24.0F)), Math.max(1.0F, (float) Math.rint(f2)));
    }

    /**
     * The cell size is raised to at least 1, and the column and row counts are floor(side / size),
     * also at least 1. Each offset comes from GridMath.offset with factor 0.5, is rounded, and is
     * clamped so it is never negative.
     */
    public static ValuePair centerOffsets(float f2, int i2, int i3) {
        float max = Math.max(1.0F, f2);
        float f3 = i2;
        float f4 = i3;
        float columns = Math.max(1.0F, (float) Math.floor(f3 / max));
        float rows = Math.max(1.0F, (float) Math.floor(f4 / max));
        float offsetX = Math.max(0.0F, (float) Math.rint(GridMath.offset(columns, max, f3, 0.5F)));
        float offsetY = Math.max(0.0F, (float) Math.rint(GridMath.offset(rows, max, f4, 0.5F)));
        return new ValuePair(Float.valueOf(offsetX), Float.valueOf(offsetY));
    }

    /**
     * Returns null when alignGrid yields zero columns or rows. Otherwise the cell size (at least
     * 1) and the rounded f5 (at least 1) go into a GridSpec anchored at the aligned origin, with
     * default alignment on both axes.
     */
    public static GridLayout buildGridLayout(float f2, float f3, float f4, float f5, int i2, int i3) {
        float max = Math.max(1.0F, f4);
        float max1 = Math.max(1.0F, (float) Math.rint(f5));
        Quadruple quadruple = alignGrid(f2, f3, max, i2, i3);
        Number columns = quadruple.third;
        if (columns.intValue() > 0) {
            Number rows = quadruple.fourth;
            if (rows.intValue() > 0) {
                float originX = quadruple.first.floatValue();
                float originY = quadruple.second.floatValue();
                Alignment alignment = Alignment.DEFAULT;
                GridSpec spec = new GridSpec(alignment, alignment, max1, originX, originY, Math.max(1.0F, max), columns.intValue(), rows.intValue());
                return new GridLayout(spec, max, max);
            }
        }
        return null;
    }

    /**
     * Collects every match of str in str2, each mapped through GROUP_VALUE, into a list. dotAll
     * lets "." match line breaks so a pattern can span lines.
     */
    public static List findGroups(String str, String str2, boolean dotAll) {
        OptionSetBuilder options = new OptionSetBuilder(new OptionMapBuilder(8));
        if (dotAll) {
            options.add(MatchOption.DOT_MATCHES_ALL);
        }
        OptionSetBuilder built = SharedUtils.build(options);
        return SequenceUtils.toList(SequenceUtils.map(RegexMatcher.findAll(new RegexMatcher(str, built), str2), UiLambda.GROUP_VALUE));
    }

    /**
     * nextInt(a, b) is used with an exclusive upper bound, hence last + 1. When last is
     * Integer.MAX_VALUE that would overflow, so the range is shifted down by one and 1 is added
     * back. Example: [5, MAX] becomes nextInt(4, MAX) + 1. The full int range falls to nextInt().
     */
    public static final int randomIn(IntBounds intRange, Random2 random2) {
        if (!intRange.isEmpty()) {
            int i2 = intRange.first;
            int i3 = intRange.last;
            if (i3 < Integer.MAX_VALUE) {
                return random2.nextInt(i2, i3 + 1);
            }
            if (i2 > Integer.MIN_VALUE) {
                return random2.nextInt(i2 - 1, i3) + 1;
            }
            return random2.nextInt();
        }
        throw new IllegalArgumentException("Cannot get random in empty range: " + intRange);
    }

    /**
     * The page is scanned with regular expressions, not parsed as XML. It yields the common
     * prefixes and the mapped Contents blocks. It also yields the truncation flag, true only when
     * IsTruncated holds the literal "true", and the first NextMarker or null.
     */
    public static ListPage parseListing(byte[] bArr) {
        String str = new String(bArr, TextCharsets.DEFAULT);
        List<String> prefixes = findGroups("<CommonPrefixes>\\s*<Prefix>([^<]+)</Prefix>\\s*</CommonPrefixes>", str, true);
        List list = SequenceUtils.toList(SequenceUtils.map(RegexMatcher.findAll(new RegexMatcher("<Contents>(.*?)</Contents>", SharedUtils.setOf(MatchOption.DOT_MATCHES_ALL)), str), UiLambda.CONTENTS_ENTRY));
        Pattern compile = Pattern.compile("<IsTruncated>\\s*true\\s*</IsTruncated>");
        return new ListPage(prefixes, list, compile.matcher(str).find(), (String) ListUtils.firstOrNull(findGroups("<NextMarker>([^<]+)</NextMarker>", str, false)));
    }

    public static final void putString(HeaderMap headerMap, String str, String str2) {
        Notations notations = Defaults.DEFAULT;
        // A null value is stored as the null element, not left out, so the key is still present.
        headerMap.entries.put(str, str2 != null ? new TextContent(str2, true, null) : NullElement.INSTANCE);
    }

    /**
     * Reads in 8192-char chunks until read returns −1. Any exception, checked ones included, is
     * rethrown as is through sneakyThrow rather than wrapped.
     */
    public static final String readText(Reader reader) {
        try {
            StringWriter stringWriter = new StringWriter();
            char[] cArr = new char[8192];
            while (true) {
                int read = reader.read(cArr);
                if (read >= 0) {
                    stringWriter.write(cArr, 0, read);
                } else {
                    return stringWriter.toString();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the holder's inner value when obj is a CallbackHolder whose inner is non-null, and
     * otherwise obj itself, null included.
     */
    public static final Object unwrap(Object obj) {
        Object inner;
        CallbackHolder holder = !(obj instanceof CallbackHolder) ? null : (CallbackHolder) obj;
        return (holder == null || (inner = holder.inner) == null) ? obj : inner;
    }

    public static Quadruple alignGrid(float f2, float f3, float f4, int i2, int i3) {
        float step = Math.max(1.0F, f4);
        float width = i2;
        float height = i3;
        float lowerBound = -step * 0.5F;
        while (f2 - step > lowerBound) {
            f2 -= step;
        }
        float halfStep = step * 0.5F;
        int columns = 0;
        for (float x = f2; x < width + halfStep; x += step) {
            columns++;
        }
        while (f3 - step > lowerBound) {
            f3 -= step;
        }
        int rows = 0;
        for (float y = f3; y < height + halfStep; y += step) {
            rows++;
        }
        return new Quadruple(Float.valueOf(f2), Float.valueOf(f3), Integer.valueOf(Math.max(0, columns - 1)), Integer.valueOf(Math.max(0, rows - 1)));
    }

    /**
     * Meant for a position already found invalid. A negative index is reported first, and a
     * negative size throws IllegalArgumentException instead. Any other index is reported as
     * exceeding the size.
     */
    public static String positionMessage(int i2, int i3, String str) {
        if (i2 < 0) {
            return Messages.format("%s (%s) must not be negative", str, i2);
        }
        if (i3 < 0) {
            throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(i3).toString());
        }
        return Messages.format("%s (%s) must not be greater than size (%s)", str, i2, i3);
    }

    /**
     * Valid indexes satisfy 0 ≤ index < size. Example: checkIndex(5, 5) throws "index (5) must be
     * less than size (5)".
     */
    public static void checkIndex(int i2, int i3) {
        if (i2 >= 0 && i2 < i3) {
            return;
        }
        String str;
        if (i2 >= 0) {
            if (i3 < 0) {
                throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(i3).toString());
            }
            str = Messages.format("%s (%s) must be less than size (%s)", "index", i2, i3);
        } else {
            str = Messages.format("%s (%s) must not be negative", "index", i2);
        }
        throw new IndexOutOfBoundsException(str);
    }

    public static void checkRange(int i2, int i3, int i4) {
        String str;
        // end may equal size, since ranges are half-open. Example: (2, 1, 5) passes both bound
        // checks and throws "end index (1) must not be less than start index (2)".
        if (i2 < 0 || i3 < i2 || i3 > i4) {
            if (i2 < 0 || i2 > i4) {
                str = positionMessage(i2, i4, "start index");
            } else if (i3 < 0 || i3 > i4) {
                str = positionMessage(i3, i4, "end index");
            } else {
                str = Messages.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i3), Integer.valueOf(i2));
            }
            throw new IndexOutOfBoundsException(str);
        }
    }

    public static boolean safeEquals(Object obj, Object obj2) {
        // The identity test also covers two nulls, and after it a null first argument gives false.
        return obj == obj2 || obj != null && obj.equals(obj2);
    }

    /**
     * The cast to T is erased, so the Throwable, checked or not, is thrown without being declared.
     * The RuntimeException return type exists only so callers can write "throw", and the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
