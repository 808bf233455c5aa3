/*
 * A coroutine body that draws a pixel-art bead project into a new ARGB bitmap. It returns the
 * bitmap with its nominal size and a flag telling whether the scale had to shrink. Each cell of
 * the gridWidth by gridHeight grid takes scale pixels, plus an inset border around the whole grid.
 * Drawing goes in this order: background, checker underlay, bead shadows, one filled square per
 * drawable bead, optional labels, and optional grid lines. create copies the captured settings
 * into a fresh instance, and invoke runs it at once with no suspension point.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

public final class RenderProjectBitmap extends SuspendLambda implements SuspendFunction2 {
    public final PixelArtProject $project;
    public final float $scale;
    public final boolean $showPixelGrid;
    public final boolean $showOverlay;

    public RenderProjectBitmap(PixelArtProject pixelArtProject, float f, boolean z, boolean z2, Continuation continuation) {
        super(2, continuation);
        this.$project = pixelArtProject;
        this.$scale = f;
        this.$showPixelGrid = z;
        this.$showOverlay = z2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RenderProjectBitmap(this.$project, this.$scale, this.$showPixelGrid, this.$showOverlay, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RenderProjectBitmap) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        float f;
        float f1;
        float f2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        int stability = BeadPainter.stability;
        PixelArtProject project = this.$project;
        Intrinsics.checkNotNullParameter(project, "project");
        float f3 = this.$scale;
        // The border on each side of the grid depends on the scale, so it is recomputed when the
        // scale shrinks.
        float gridInset = BeadPainter.gridInset(f3);
        int i = project.gridWidth;
        float f4 = f3 * i;
        float f5 = gridInset * 2;
        float f6 = f4 + f5;
        int i2 = project.gridHeight;
        float f7 = (i2 * f3) + f5;
        int r = DimensionUtils.roundToInt(f6);
        int r2 = DimensionUtils.roundToInt(f7);
        // Shrink the scale when the bitmap would exceed 4096 px per side or 96 MiB of ARGB data.
        if (r <= 0 || r2 <= 0 || (r <= 4096 && r2 <= 4096 && ((long) r) * ((long) r2) * 4 <= 100663296)) {
            // f and f1 keep the padded size at the requested scale; these go into the result even
            // when the bitmap is drawn smaller. A rounded size of zero or less bypasses the limit
            // check.
            f = f6;
            f1 = f7;
            f2 = f3;
        } else {
            f = f6;
            f1 = f7;
            // Takes the tighter of the side limit and the area limit, clamped to between 0.01 and
            // 1 of the original scale. Example: a padded size of 5000x5000 at scale 50 gives a
            // side factor of 4096/5000 = 0.8192 and an area factor of sqrt(100663296/100000000) ≈
            // 1.003. The factor is therefore 0.8192, and the scale becomes 40.96.
            f2 = CoerceUtils.coerceIn(Math.min(4096 / Math.max(f6, f7), (float) Math.sqrt(100663296L / (f6 * 4.0d * f7))), 0.01f, 1.0f) * f3;
            float gridInset2 = BeadPainter.gridInset(f2);
            f6 = (i * f2) + (gridInset2 * 2);
            f7 = (i2 * f2) + (gridInset2 * 2);
            gridInset = gridInset2;
        }
        int r3 = DimensionUtils.roundToInt(f6);
        // Each bitmap side is clamped to at least 1 px because Bitmap.createBitmap rejects zero or
        // negative sizes.
        if (r3 < 1) {
            r3 = 1;
        }
        int r4 = DimensionUtils.roundToInt(f7);
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(r3, r4 >= 1 ? r4 : 1, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        // The opaque background fill comes first; it stays visible in the inset border around the
        // grid.
        canvas.drawColor(Color.parseColor("#F8F5F7"));
        float f8 = i * f2;
        float f9 = i2 * f2;
        // The checker pattern covers only the grid area inside the inset and is anchored at the
        // inset origin.
        BeadPainter.fillCheckerRect(canvas, gridInset, gridInset, gridInset + f8, f9 + gridInset, gridInset, gridInset, f2);
        BeadPainter.drawBeadShadows(canvas, i, i2, project.beads, f2, gridInset, gridInset, 0.5f, project.colorPalette);
        // Gives a half-pixel gap on each side of a bead square. At scale 10, a bead in column 2
        // spans inset+20.5 to inset+29.5, leaving 1 px between neighbors.
        float fE = CoerceUtils.coerceAtLeast(0.5f, 0.0f);
        // Labels are drawn only when requested and when cells are at least 8 px after any
        // shrinking; a requested scale of 10 shrunk to 7 drops them.
        boolean z = this.$showPixelGrid && f2 >= 8.0f;
        List palette = project.colorPalette;
        Paint paint = new Paint();
        // Bead fills are drawn without anti-aliasing or bitmap filtering, so square edges stay
        // sharp.
        paint.setAntiAlias(false);
        paint.setFilterBitmap(false);
        // Anti-aliased white paint with alpha 107 of 255, laid as a translucent wash over
        // highlighted beads.
        Paint paint2 = new Paint(1);
        paint2.setColor(-1);
        paint2.setAlpha(CoerceUtils.coerceIn(107, 0, 255));
        for (int i3 = 0; i3 < i; i3++) {
            for (int i4 = 0; i4 < i2; i4++) {
                // Beads are indexed column first, as beads[x][y]; an index with no entry yields
                // null and that cell is skipped.
                List list = (List) ListUtils.getOrNull(i3, project.beads);
                if (list != null) {
                    Bead bead = (Bead) ListUtils.getOrNull(i4, list);
                    if (bead != null && BeadPainter.shouldDraw(bead)) {
                        float f10 = (i3 * f2) + gridInset + fE;
                        float f11 = (i4 * f2) + gridInset + fE;
                        float f12 = ((i3 + 1) * f2) + gridInset - fE;
                        float f13 = ((i4 + 1) * f2) + gridInset - fE;
                        boolean highlighted = BeadPainter.isHighlighted(bead, palette);
                        int color = bead.color;
                        // A highlighted bead shows the checker under a white wash instead of its
                        // own color.
                        if (highlighted) {
                            BeadPainter.fillCheckerRect(canvas, f10, f11, f12, f13, gridInset, gridInset, f2);
                            canvas.drawRect(f10, f11, f12, f13, paint2);
                        } else {
                            paint.setColor(color);
                            canvas.drawRect(f10, f11, f12, f13, paint);
                        }
                        if (z) {
                            int i8 = bead.colorIndex;
                            // Only beads with a positive color slot get a label, and a missing
                            // bead id falls back to an empty string.
                            if (i8 > 0) {
                                String str = bead.beadId;
                                if (str == null) {
                                    str = "";
                                }
                                // The label color is translucent white for highlighted beads and
                                // the bead's own color otherwise.
                                BeadPainter.drawCenteredLabel(canvas, f10, f11, f12, f13, CoerceUtils.labelForSlot(i8, str, ""), BeadPainter.isHighlighted(bead, palette) ? BeadPainter.translucentWhiteArgb() : color);
                            }
                        }
                    }
                }
            }
        }
        if (this.$showOverlay) {
            BeadPainter.drawGridLines(canvas, project, gridInset, gridInset, f2);
        }
        // The flag is true only when the scale dropped by more than 0.01, so float rounding alone
        // does not count as downscaling.
        return new CanvasBitmapResult(bitmapCreateBitmap, f, f1, f2 < this.$scale - 0.01f);
    }
}
