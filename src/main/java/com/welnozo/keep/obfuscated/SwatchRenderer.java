/*
 * Renders a bead grid as a preview bitmap for the style read from a Compose state, returning a
 * BeadPattern that holds the bitmap and the count of visible beads. invokeSuspend checks a shared
 * result cache keyed by pattern and style, then builds a column-by-row table of coloured cells. It
 * then either draws each bead as a ring on a transparent canvas, or paints a per-pixel image that
 * is blurred within same-colour regions, darkened at cell borders and modulated by a greyscale
 * texture tile. Texture tiles come from app assets or a procedural formula and are cached by name.
 * Both caches are touched only inside their lock blocks.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SwatchRenderer {
    /**
     * Grid to render; gridWidth and gridHeight bound the loops, and beads is read as a list of
     * columns, each a list of rows.
     */
    public final PixelArtProject pattern;
    /**
     * May be null; then the asset lookup is skipped and a procedural tile is built instead.
     */
    public final Context context;
    /**
     * Holds the CanvasStyle; it is read once per render, so a change made mid-render only affects
     * the next call.
     */
    public final MutableState styleState;

    public SwatchRenderer(PixelArtProject artwork, Context context, MutableState styleState) {
        this.pattern = artwork;
        this.context = context;
        this.styleState = styleState;
    }

    // The body of the render coroutine; callers run it off the main thread. Returns a BeadPattern or null.
    public final Object invokeSuspend(Object obj) {
        PixelArtProject pattern = this.pattern;
        State styleHolder = this.styleState;
        CanvasStyle style = (CanvasStyle) styleHolder.getValue();
        Context context = this.context;
        // A null style fails here, before any cache lookup or drawing.
        Intrinsics.checkNotNullParameter(style, "style");
        String key = PatternUtils.buildKey(pattern, style);
        BeadPattern cached;
        // The cache is read under the shared lock; a hit returns the stored BeadPattern and skips
        // all drawing.
        synchronized (PatternUtils.lock) {
            cached = (BeadPattern) PatternUtils.cache.get(key);
            if (cached != null) {
                return cached;
            }
        }
        StyleParams styleParams;
        // Per-style parameters chosen by enum position. A style with no case here, or in the
        // texture-name switch further down, reaches the default and throws.
        switch (style.ordinal()) {
            case 0:
                styleParams = new StyleParams(true, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
                break;
            case 1:
                styleParams = new StyleParams(false, 2, 0.38f, 0.09f, 0.15f, 0.62f, 0.0f, 0.03f);
                break;
            case 2:
                styleParams = new StyleParams(false, 2, 0.32f, 0.075f, 0.13f, 0.45f, 0.28f, 0.045f);
                break;
            case 3:
                styleParams = new StyleParams(false, 4, 0.52f, 0.05f, 0.08f, 0.55f, 0.06f, 0.065f);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        int i = pattern.gridWidth;
        int i2 = pattern.gridHeight;
        // A grid with no columns or no rows returns null early, and nothing is cached for it.
        if (i <= 0 || i2 <= 0) {
            return null;
        }
        // Cells are indexed [column][row]; a null cell means there is no visible bead there.
        BeadCell[][] beadCellArr = new BeadCell[i][];
        for (int i3 = 0; i3 < i; i3++) {
            beadCellArr[i3] = new BeadCell[i2];
        }
        int i4 = 0;
        for (int i5 = 0; i5 < i; i5++) {
            for (int i6 = 0; i6 < i2; i6++) {
                // getOrNull lets short or missing bead lists leave cells empty instead of
                // throwing.
                List list = (List) CollectionsKt.getOrNull(pattern.beads, i5);
                Bead bead = list != null ? (Bead) CollectionsKt.getOrNull(list, i6) : null;
                // i4 counts visible beads; it becomes the count in the result, and a zero count
                // yields null.
                if (bead != null && BeadPainter.INSTANCE.hasVisibleBead(bead)) {
                    i4++;
                    // Beads whose id passes isH2Code take the translucent white colour instead of
                    // their own. Either colour goes through adjustColor before it is split into
                    // 0..1 channels.
                    int adjustColor = PatternUtils.adjustColor(BeadPainter.INSTANCE.isH2Code(bead.beadId) ? BeadPainter.INSTANCE.translucentWhiteArgb() : bead.color);
                    float red = Color.red(adjustColor) / 255.0f;
                    float green = Color.green(adjustColor) / 255.0f;
                    float blue = Color.blue(adjustColor) / 255.0f;
                    // key holds 24-bit RGB with alpha dropped, used to find same-colour
                    // neighbours. Example: red 1.0, green 0.5, blue 0 gives 0xFF7F00.
                    beadCellArr[i5][i6] = new BeadCell(new Rgb3(red, green, blue), (RangesKt.coerceIn((int) (red * 255), 0, 255) << 16) | (RangesKt.coerceIn((int) (green * 255), 0, 255) << 8) | RangesKt.coerceIn((int) (blue * 255), 0, 255));
                }
            }
        }
        // With no visible bead there is no bitmap and the result is null, which is never cached.
        if (i4 <= 0) {
            cached = null;
        } else if (styleParams.isHollow) {
            // Cell size in pixels is 1280 divided by the longer side, held between 14 and 24. A
            // 40x30 grid gives 32, which is capped to 24; a 100x100 grid gives 12, which is raised
            // to 14.
            int coerceAtMost = Math.min(24, Math.max(14, 1280 / Math.max(i, i2)));
            float f = coerceAtMost;
            float f2 = 2;
            // The bitmap adds a one-cell margin on each side of a grid area that itself has 4
            // extra pixels, plus 0.24 cells of extra height. With a 24-pixel cell and a 40x30
            // grid, the width is 48 + 964 = 1012 and the height is 48 + 724 + 5.76, truncated to
            // 777.
            float f3 = f * f2;
            float f4 = (i * coerceAtMost) + 4;
            float f5 = (i2 * coerceAtMost) + 4;
            // Outer ring radius and hole radius as fractions of the cell; a 24-pixel cell gives
            // 11.16 and about 3.79.
            float f6 = f * 0.465f;
            float f7 = f * 0.158f;
            int argb = Color.argb(107, 71, 71, 71);
            Bitmap createBitmap = Bitmap.createBitmap((int) (f3 + f4), (int) ((f * 0.24f) + (f3 + f5)), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
            Canvas canvas = new Canvas(createBitmap);
            // Colour 0 clears the canvas to fully transparent, so empty slots stay see-through.
            canvas.drawColor(0);
            Paint paint = new Paint(1);
            Paint paint2 = new Paint(1);
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(argb);
            // Outline stroke for the hole, never thinner than 0.6 pixels; a 24-pixel cell gives
            // 1.08.
            paint2.setStrokeWidth(Math.max(0.6f, f * 0.045f));
            for (int i7 = 0; i7 < i; i7++) {
                for (int i8 = 0; i8 < i2; i8++) {
                    BeadCell beadCell = beadCellArr[i7][i8];
                    if (beadCell != null) {
                        float f8 = f + f2;
                        // Bead centre: half a cell into its slot, offset by the one-cell margin
                        // plus a 2-pixel inset.
                        float f9 = (i7 + 0.5f) * f + f8;
                        float f10 = (i8 + 0.5f) * f + f8;
                        Path path = new Path();
                        // EVEN_ODD makes the inner circle cut a hole out of the outer one, so a
                        // single fill draws the ring.
                        path.setFillType(Path.FillType.EVEN_ODD);
                        Path.Direction direction = Path.Direction.CW;
                        path.addCircle(f9, f10, f6, direction);
                        path.addCircle(f9, f10, f7, direction);
                        paint.setColor(PatternUtils.adjustColor(beadCell.color.toArgb()));
                        canvas.drawPath(path, paint);
                        // The outline sits 0.3 pixels inside the edge of the hole.
                        canvas.drawCircle(f9, f10, f7 - 0.3f, paint2);
                    }
                }
            }
            // The paint's colour is fully transparent, so the rect adds only its soft shadow
            // around the grid frame.
            Paint paint3 = new Paint(1);
            paint3.setColor(0);
            paint3.setShadowLayer(f * 0.12f, 0.0f, f * 0.05f, Color.argb(20, 0, 0, 0));
            canvas.drawRect(f, f, f + f4, f + f5, paint3);
            cached = new BeadPattern(createBitmap, i4);
        } else {
            int i9 = styleParams.blurPasses;
            float f11 = styleParams.blurStrength;
            String str;
            // Maps the style to a texture name; ordinal 0 gets none, which leaves tile null so the
            // texture step below is skipped.
            switch (style.ordinal()) {
                case 0:
                    str = null;
                    break;
                case 1:
                    str = "towel_weave";
                    break;
                case 2:
                    str = "parchment_wax";
                    break;
                case 3:
                    str = "deep_iron";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            Tile tile = null;
            if (str != null) {
                // The lookup runs under the texture cache lock; a miss falls through to loading or
                // generating a tile.
                synchronized (GridSampler.lock) {
                    tile = (Tile) GridSampler.cache.get(str);
                }
                // Only a freshly loaded or generated texture is stored in the cache.
                if (tile == null) {
                    if (context != null) {
                        // Two asset paths that differ only in folder case are tried in order, and
                        // the first one that decodes wins.
                        Iterator it = CollectionsKt.listOf(new String[]{"PreviewTextures/" + str + ".png", "preview_textures/" + str + ".png"}).iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                tile = null;
                                break;
                            }
                            String str2 = (String) it.next();
                            Tile tile2;
                            // Any failure while opening or decoding sets this attempt to null, and
                            // the loop moves on to the next path.
                            try {
                                InputStream open = context.getAssets().open(str2);
                                try {
                                    Bitmap decodeStream = BitmapFactory.decodeStream(open);
                                    if (decodeStream == null) {
                                        tile2 = null;
                                    } else {
                                        int width = decodeStream.getWidth();
                                        int height = decodeStream.getHeight();
                                        // Pixels are read into one row-major array with index
                                        // y*width+x, the same layout the tile keeps.
                                        int[] iArr = new int[width * height];
                                        decodeStream.getPixels(iArr, 0, width, 0, 0, width, height);
                                        float[] fArr = new float[width * height];
                                        for (int i10 = 0; i10 < height; i10++) {
                                            for (int i11 = 0; i11 < width; i11++) {
                                                int i12 = iArr[(i10 * width) + i11];
                                                // Each pixel becomes its Rec. 601 luma in 0..1,
                                                // weighting red 0.299, green 0.587 and blue 0.114,
                                                // with alpha ignored. Pure white gives 1.0 and pure
                                                // red gives 0.299.
                                                fArr[(i10 * width) + i11] = ((i12 & 255) / 255.0f) * 0.114f + ((((i12 >> 8) & 255) / 255.0f) * 0.587f + (((i12 >> 16) & 255) / 255.0f) * 0.299f);
                                            }
                                        }
                                        // The decoded bitmap is recycled once its grey values are
                                        // copied, since only the float array is kept.
                                        decodeStream.recycle();
                                        tile2 = new Tile(width, height, fArr);
                                    }
                                } catch (Throwable th) {
                                    // closeFinally closes the stream while keeping the original
                                    // exception, which is then rethrown to the outer catch.
                                    CloseableKt.closeFinally(open, th);
                                    throw th;
                                }
                                CloseableKt.closeFinally(open, null);
                            } catch (Throwable unused) {
                                tile2 = null;
                            }
                            tile = tile2;
                            if (tile != null) {
                                break;
                            }
                        }
                    }
                    // Procedural fallback when no asset texture could be decoded.
                    if (tile == null) {
                        // A 128x128 tile of values in 0..1; its index is row*128 + column, with
                        // the row from i13 and the column from i14.
                        float[] fArr2 = new float[16384];
                        for (int i13 = 0; i13 < 128; i13++) {
                            for (int i14 = 0; i14 < 128; i14++) {
                                // 0.5 is the flat value kept when no named formula matches.
                                float f12 = 0.5f;
                                int hashCode = str.hashCode();
                                // The hash comparisons pick a candidate branch, and each branch
                                // confirms the name with equals before using its formula.
                                if (hashCode != -1980603333) {
                                    if (hashCode != 564667219) {
                                        if (hashCode == 1159269638 && str.equals("towel_weave")) {
                                            // A product of two sines with a 10-pixel period along
                                            // each axis, scaled to 0..0.55 and lifted by 0.32.
                                            // Values span 0.32 to 0.87 in a woven grid.
                                            f12 = ((((float) Math.sin(((i14 * 3.1415927f) * 2.0f) / 10.0f)) * 0.5f) + 0.5f) * 0.55f * ((((float) Math.sin(((i13 * 3.1415927f) * 2.0f) / 10.0f)) * 0.5f) + 0.5f) + 0.32f;
                                        }
                                    } else if (str.equals("parchment_wax")) {
                                        // Two crossed sine waves give a signed grain in -1..1,
                                        // added at weight 0.24 around 0.42. The product clipped at
                                        // zero on the next line adds positive-only blotches at
                                        // 0.34 times its square.
                                        float sin = ((float) Math.sin((i13 * 0.17f) + (i14 * 0.41f))) * ((float) Math.sin((i13 * 0.53f) - (i14 * 0.11f)));
                                        float max = Math.max(0.0f, ((float) Math.sin(i14 * 0.22f)) * ((float) Math.sin((i13 * 0.19f) + 1.2f)));
                                        f12 = 0.34f * max * max + (sin * 0.24f + 0.42f);
                                    }
                                } else if (str.equals("deep_iron")) {
                                    // A ripple product plus a diagonal sine wave around 0.4; the
                                    // clamp below cuts any result outside 0..1.
                                    float ripple = ((float) Math.sin(0.18f * i14)) * ((float) Math.sin(0.21f * i13));
                                    f12 = ((float) Math.sin((i13 * 0.13f) + (i14 * 0.09f))) * 0.35f + (ripple * 0.22f + 0.4f);
                                }
                                fArr2[(i13 * 128) + i14] = RangesKt.coerceIn(f12, 0.0f, 1.0f);
                            }
                        }
                        tile = new Tile(128, 128, fArr2);
                    }
                    // Whatever tile was found or built is stored here, so later renders with this
                    // texture name skip the asset read.
                    synchronized (GridSampler.lock) {
                        GridSampler.cache.put(str, tile);
                    }
                }
            }
            Tile tile3 = tile;
            // Pixels per cell are 960 divided by the longer side, held between 8 and 20. A 48x48
            // grid gives exactly 20; a 200x50 grid gives 4, which is raised to 8.
            int coerceAtMost2 = Math.min(20, Math.max(8, 960 / Math.max(i, i2)));
            int i15 = i * coerceAtMost2;
            int i16 = i2 * coerceAtMost2;
            // The pixel canvas has a 2-pixel border on each side, which is why pixel coordinates
            // are shifted by 2 below.
            int i17 = i15 + 4;
            int i18 = i16 + 4;
            int i19 = i17 * i18;
            float f28 = coerceAtMost2;
            // Parallel per-pixel arrays: final ARGB, working colour, region key, and whether a
            // bead covers the pixel.
            int[] iArr2 = new int[i19];
            Rgb3[] rgb3Arr = new Rgb3[i19];
            for (int i20 = 0; i20 < i19; i20++) {
                rgb3Arr[i20] = Rgb3.EMPTY_RGB;
            }
            int[] iArr3 = new int[i19];
            boolean[] zArr = new boolean[i19];
            for (int i21 = 0; i21 < i18; i21++) {
                for (int i22 = 0; i22 < i17; i22++) {
                    int i23 = (i21 * i17) + i22;
                    int i24 = i22 - 2;
                    int i25 = i21 - 2;
                    // Border pixels stay uncovered; inner pixels map back to their cell by integer
                    // division.
                    if (i24 >= 0 && i25 >= 0 && i24 < i15 && i25 < i16) {
                        int i26 = i24 / coerceAtMost2;
                        int i27 = i25 / coerceAtMost2;
                        BeadCell beadCell2 = beadCellArr[i26][i27];
                        if (beadCell2 != null) {
                            zArr[i23] = true;
                            iArr3[i23] = beadCell2.key;
                            rgb3Arr[i23] = beadCell2.color;
                        }
                    }
                }
            }
            // The blur runs only when there is at least one pass and the strength is positive.
            if (i9 > 0 && !(f11 <= 0.0f)) {
                // Each pass reads from a snapshot and writes to the working array, so one pixel's
                // update never feeds its neighbours within the same pass. The snapshot is
                // refreshed after every pass.
                Rgb3[] rgb3Arr2 = (Rgb3[]) Arrays.copyOf(rgb3Arr, i19);
                Intrinsics.checkNotNullExpressionValue(rgb3Arr2, "copyOf(...)");
                for (int i28 = 0; i28 < i9; i28++) {
                    for (int i29 = 0; i29 < i18; i29++) {
                        for (int i30 = 0; i30 < i17; i30++) {
                            int i31 = (i29 * i17) + i30;
                            if (zArr[i31]) {
                                float f13 = 0.0f;
                                float f14 = 0.0f;
                                float f15 = 0.0f;
                                float f16 = 0.0f;
                                for (int i32 = -1; i32 < 2; i32++) {
                                    for (int i33 = -1; i33 < 2; i33++) {
                                        int i34 = i30 + i33;
                                        int i35 = i29 + i32;
                                        if (i34 >= 0 && i35 >= 0 && i34 < i17 && i35 < i18) {
                                            int i36 = (i35 * i17) + i34;
                                            // Only covered neighbours in the 3x3 block with the
                                            // same colour key count, so colours never bleed across
                                            // regions. The pixel itself always qualifies, which
                                            // keeps the divisor at least 1.
                                            if (zArr[i36] && iArr3[i36] == iArr3[i31]) {
                                                Rgb3 rgb3 = rgb3Arr2[i36];
                                                f13 += rgb3.red;
                                                f14 += rgb3.green;
                                                f15 += rgb3.blue;
                                                f16 += 1.0f;
                                            }
                                        }
                                    }
                                }
                                if (f16 > 0.0f) {
                                    Rgb3 rgb32 = rgb3Arr2[i31];
                                    // The strength is clamped to 0..1 and blends the neighbourhood
                                    // mean with the old colour. Strength 0.38, a mean red of 0.5
                                    // and an old red of 0.8 give 0.5*0.38 + 0.8*0.62 = 0.686.
                                    float clamp = RangesKt.coerceIn(f11, 0.0f, 1.0f);
                                    float f17 = 1 - clamp;
                                    rgb3Arr[i31] = new Rgb3((f13 / f16) * clamp + rgb32.red * f17, (f14 / f16) * clamp + rgb32.green * f17, (f15 / f16) * clamp + rgb32.blue * f17);
                                }
                            }
                        }
                    }
                    Rgb3[] rgb3Arr3 = (Rgb3[]) Arrays.copyOf(rgb3Arr, i19);
                    Intrinsics.checkNotNullExpressionValue(rgb3Arr3, "copyOf(...)");
                    rgb3Arr2 = rgb3Arr3;
                }
            }
            for (int i37 = 0; i37 < i18; i37++) {
                for (int i38 = 0; i38 < i17; i38++) {
                    int i39 = (i37 * i17) + i38;
                    if (zArr[i39]) {
                        int i40 = i38 - 2;
                        int i41 = i37 - 2;
                        int i42 = i40 / coerceAtMost2;
                        int i43 = i41 / coerceAtMost2;
                        // Position inside the cell, running from -0.5 at its left or top edge
                        // toward 0.5 at the far edge.
                        float f23 = ((i40 % coerceAtMost2) / f28) - 0.5f;
                        float f24 = ((i41 % coerceAtMost2) / f28) - 0.5f;
                        float f25 = 0.0f;
                        int i44 = iArr3[i39];
                        // For each side whose neighbour cell passes isAvailable with this pixel's
                        // key, falloff gets the distance to that edge in cell units, 0 at the edge
                        // and 1 at the opposite one. The largest of the four results wins.
                        if (PatternUtils.isAvailable(beadCellArr, i42 - 1, i43, i44, i, i2)) {
                            f25 = Math.max(0.0f, PatternUtils.falloff(f23 + 0.5f, styleParams.grooveWidth));
                        }
                        if (PatternUtils.isAvailable(beadCellArr, i42 + 1, i43, i44, i, i2)) {
                            f25 = Math.max(f25, PatternUtils.falloff(0.5f - f23, styleParams.grooveWidth));
                        }
                        if (PatternUtils.isAvailable(beadCellArr, i42, i43 - 1, i44, i, i2)) {
                            f25 = Math.max(f25, PatternUtils.falloff(f24 + 0.5f, styleParams.grooveWidth));
                        }
                        if (PatternUtils.isAvailable(beadCellArr, i42, i43 + 1, i44, i, i2)) {
                            f25 = Math.max(f25, PatternUtils.falloff(0.5f - f24, styleParams.grooveWidth));
                        }
                        // Tiny groove values are ignored. Otherwise the colour is scaled by 1
                        // minus the groove value times grooveStrength, so 0.5 and 0.4 give a
                        // factor of 0.8.
                        if (f25 > 0.001f) {
                            rgb3Arr[i39] = rgb3Arr[i39].scale(1.0f - (f25 * styleParams.grooveStrength));
                        }
                    }
                }
            }
            if (tile3 != null) {
                for (int i46 = 0; i46 < i18; i46++) {
                    for (int i47 = 0; i47 < i17; i47++) {
                        int i48 = (i46 * i17) + i47;
                        if (zArr[i48]) {
                            Rgb3 rgb33 = rgb3Arr[i48];
                            // The tile is sampled at pixel coordinates with wrapping, then centred
                            // so that mid-grey becomes 0.
                            float offset = GridSampler.sampleWrapped(tile3, i47, i46) - 0.5f;
                            float f26 = offset * styleParams.textureStrength * 2.0f;
                            float luma = (rgb33.blue * 0.114f) + ((rgb33.green * 0.587f) + (rgb33.red * 0.299f));
                            // Below luma 0.14 the texture shifts brightness additively at 0.72
                            // times strength, and the colour is rescaled to reach the new luma.
                            // Below 0.012 the pixel is set to that grey level instead of being
                            // rescaled.
                            if (luma < 0.14f) {
                                float clamp2 = RangesKt.coerceIn((styleParams.textureStrength * 0.72f * offset) + luma, 0.0f, 1.0f);
                                if (luma < 0.012f) {
                                    rgb33 = new Rgb3(clamp2, clamp2, clamp2);
                                } else {
                                    float max2 = clamp2 / Math.max(luma, 0.001f);
                                    rgb33 = new Rgb3(Math.min(1.0f, rgb33.red * max2), Math.min(1.0f, rgb33.green * max2), Math.min(1.0f, rgb33.blue * max2));
                                }
                            } else {
                                // Brighter pixels are scaled by 1 plus twice the strength times
                                // the offset; strength 0.1 and a sample of 0.75 give a factor of
                                // 1.05.
                                rgb33 = rgb33.scale(f26 + 1.0f);
                            }
                            if (styleParams.waxStrength > 0.0f) {
                                Rgb3 rgb34 = Rgb3.MIX_TARGET;
                                // Only tile values above 0.52 add wax, mapped linearly so that a
                                // sample of 1.0 mixes toward MIX_TARGET by the full waxStrength.
                                rgb33 = rgb33.mix(rgb34, Math.max(0.0f, GridSampler.sampleWrapped(tile3, i47, i46) - 0.52f) / 0.48f * styleParams.waxStrength);
                            }
                            if (styleParams.milkBleach > 0.0f) {
                                // A uniform mix toward the same target, applied after the texture
                                // and wax steps.
                                rgb33 = rgb33.mix(Rgb3.MIX_TARGET, styleParams.milkBleach);
                            }
                            rgb3Arr[i48] = rgb33;
                        }
                    }
                }
            }
            for (int i49 = 0; i49 < i19; i49++) {
                // Uncovered pixels, including the 2-pixel border, take the colour of EMPTY_RGB.
                iArr2[i49] = (zArr[i49] ? rgb3Arr[i49] : Rgb3.EMPTY_RGB).toArgb();
            }
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            Bitmap createBitmap2 = Bitmap.createBitmap(i17, i18, config);
            Intrinsics.checkNotNullExpressionValue(createBitmap2, "createBitmap(...)");
            createBitmap2.setPixels(iArr2, 0, i17, 0, 0, i17, i18);
            float f29 = 2 * f28;
            float f30 = i17;
            float f31 = i18;
            // The framed bitmap adds one cell of margin per side plus 0.24 cells of extra height.
            // The pixel image is drawn at that margin on a solid background.
            Bitmap createBitmap3 = Bitmap.createBitmap((int) (f29 + f30), (int) ((0.24f * f28) + (f29 + f31)), config);
            Intrinsics.checkNotNullExpressionValue(createBitmap3, "createBitmap(...)");
            Canvas canvas2 = new Canvas(createBitmap3);
            canvas2.drawColor(Color.parseColor("#FDFBF7"));
            canvas2.drawBitmap(createBitmap2, f28, f28, (Paint) null);
            // The intermediate bitmap is recycled right after it is drawn, because only the framed
            // copy is returned.
            createBitmap2.recycle();
            Paint paint4 = new Paint(1);
            paint4.setColor(0);
            // As in the ring branch, the rect adds only a shadow, here with alpha 26 instead of
            // 20.
            paint4.setShadowLayer(f28 * 0.14f, 0.0f, f28 * 0.05f, Color.argb(26, 0, 0, 0));
            canvas2.drawRect(f28, f28, f28 + f30, f28 + f31, paint4);
            cached = new BeadPattern(createBitmap3, i4);
        }
        if (cached != null) {
            synchronized (PatternUtils.lock) {
                LinkedHashMap cache = PatternUtils.cache;
                // Once the cache holds more than 12 entries it is emptied entirely before the new
                // entry goes in, so it never exceeds 13.
                if (cache.size() > 12) {
                    cache.clear();
                }
                cache.put(key, cached);
            }
        }
        return cached;
    }
}
