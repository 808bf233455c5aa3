/*
 * Renders an artwork as a poster bitmap, 2400 pixels wide, inside a coroutine body that has no
 * suspension points. Sizes are derived from a scale clamped to [1, 2] (2 here). The bead grid is
 * fitted into the width between the margins. The bitmap height is worked out before drawing: it
 * covers the header, the grid, and then either a material list laid out as a card grid or a
 * footer. Drawing then goes header, grid, and list or footer. It returns null when the artwork has
 * no columns or no rows.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.List;

public final class MaterialListPoster extends SuspendLambda implements Function2 {
    public final Context context;
    public final Artwork data;
    public final ArtworkSaveCallback settings;
    public final PatternStyle options;

    public MaterialListPoster(Context context, Artwork example, ArtworkSaveCallback settings, PatternStyle options, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.data = example;
        this.settings = settings;
        this.options = options;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MaterialListPoster poster = new MaterialListPoster(this.context, this.data, this.settings, this.options, continuation);
        return poster;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MaterialListPoster poster = (MaterialListPoster) create((CoroutineScope2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return poster.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed into resume is rethrown here, before any drawing starts.
        ResultKt.throwIfFailure(obj);
        ArtworkSaveCallback settings = this.settings;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Artwork artwork = this.data;
        int columns = artwork.width;
        Bitmap bitmap = null;
        // Zero or negative width or height skips all work, and the method returns the null bitmap.
        if (columns > 0) {
            int rows = artwork.height;
            if (rows > 0) {
                float posterWidth = 2400;
                PatternStyle style = PatternStyle.copyWith(this.options, false, 15);
                float widthRatio = posterWidth / 1200.0F;
                // widthRatio is 2400 / 1200 = 2, and the clamp keeps it at 2, so base = 80, margin
                // = min(80, 72) = 72 and iconSize = min(104, 96) = 96.
                float scale = Math.min(Math.max(widthRatio, 1.0F), 2.0F);
                float base = scale * 40.0F;
                float margin = Math.min(base, 72.0F);
                float headerMargin = Math.min(base, 72.0F);
                float iconSize = Math.min(scale * 52.0F, 96.0F);
                Math.min(scale * 12.0F, 18.0F);
                Math.min(scale * 14.0F, 22.0F);
                // With scale 2: 56 * 1.08 + 28 + 8 = 96.48, which beats the 96 icon; adding 6 and
                // the 72 margin gives a header height of 174.48.
                float headerHeight = headerMargin + (Math.max(iconSize,
                        Math.min(scale * 32.0F, 56.0F) * 1.08F + Math.min(scale * 16.0F, 28.0F) + 8.0F) + 6.0F);
                float titleSize = Math.min(scale * 36.0F, 64.0F);
                float subtitleSize = Math.min(scale * 22.0F, 40.0F);
                // Title 64 and subtitle 40 give (64 * 1.35 + 8) * 2 + 10 = 198.8, which covers two
                // text lines; the footer is 40 * 1.8 + 28 = 100.
                float listHeaderHeight = (Math.max(titleSize, subtitleSize) * 1.35F + 8.0F) * 2.0F + 10.0F;
                float footerHeight = subtitleSize * 1.8F + 28.0F;
                float sides = 2;
                float contentWidth = posterWidth - margin * sides;
                float columnCount = columns;
                // contentWidth is 2400 - 144 = 2256, so 48 columns give cells of 47; the floor of
                // 1 keeps very wide artworks from producing zero-size cells.
                float cellSize = Math.max(1.0F, contentWidth / columnCount);
                float rulerSize;
                if (style.showRulers) {
                    // The ruler size depends on the cell size, so refine both a few times.
                    for (int pass = 0; pass < 6; pass++) {
                        // Rulers take room from both sides, and their size depends on the cell
                        // size, so six passes converge on a cell size that makes cells plus rulers
                        // fit contentWidth.
                        cellSize = Math.max(1.0F, (contentWidth - BeadGridRenderer.rulerSize(cellSize) * sides) / columnCount);
                    }
                    rulerSize = BeadGridRenderer.rulerSize(cellSize);
                } else {
                    rulerSize = 0.0F;
                }
                float rulerTotal = rulerSize * sides;
                float gridWidth = columnCount * cellSize + rulerTotal;
                // gridBottom is the y just below the grid: header height plus rows of cells plus
                // top and bottom rulers.
                float gridBottom = rows * cellSize + rulerTotal + headerHeight;
                boolean showMaterials = settings.includeMaterials;
                // When materials are excluded, an empty list is used, so the layout and height
                // logic below take the footer path.
                List materials = showMaterials ? artwork.materials() : EmptyList.INSTANCE;
                float listBaseScale = Math.min(Math.max(widthRatio, 1.0F), 2.0F);
                float listBase = listBaseScale * 40.0F;
                Math.min(listBase, 72.0F);
                Math.min(listBase, 72.0F);
                float listIconSize = Math.min(listBaseScale * 52.0F, 96.0F);
                Math.min(listBaseScale * 12.0F, 18.0F);
                Math.min(listBaseScale * 14.0F, 22.0F);
                Math.max(listIconSize, Math.min(listBaseScale * 32.0F, 56.0F) * 1.08F + Math.min(listBaseScale * 16.0F, 28.0F) + 8.0F);
                Math.max(Math.min(listBaseScale * 36.0F, 64.0F), Math.min(listBaseScale * 22.0F, 40.0F));
                int materialCount = materials.size();
                // With a list scale of 2, itemScale is 5; the 0.01 floors keep it positive.
                float itemScale = Math.max(Math.max(listBaseScale, 0.01F) * 2.5F, 0.01F);
                MaterialGridLayout layout;
                if (materialCount > 0 && !(contentWidth <= 0.0F)) {
                    float itemHeight = (float) Math.rint(itemScale * 22.0F);
                    float itemGap = Math.max(3.0F, (float) Math.rint(itemScale * 4.0F));
                    float itemSwatch = (float) Math.rint(itemScale * 12.0F);
                    // At itemScale 5, the gap is 20 and the nominal item width is 540, so
                    // floor(2276 / 560) = 4 columns; the result is clamped to 4..10 columns.
                    int gridColumns = Math.max(4,
                            Math.min(10,
                            (int) (float) Math.floor((contentWidth + itemGap) / ((float) Math.rint(108.0F * itemScale) + itemGap))));
                    // Four columns give (2256 - 3 * 20) / 4 = 549 per card; 10 materials need
                    // ceil(10 / 4) = 3 rows, for a height of 3 * 110 + 2 * 20 = 370.
                    float itemWidth = (contentWidth - (gridColumns - 1) * itemGap) / gridColumns;
                    int gridRows;
                    if (materialCount > 0 && gridColumns > 0) {
                        gridRows = (materialCount + gridColumns - 1) / gridColumns;
                    } else {
                        gridRows = 0;
                    }
                    float rowsHeight = gridRows * itemHeight;
                    float gridHeight = Math.max(0, gridRows - 1) * itemGap + rowsHeight;
                    layout = new MaterialGridLayout(gridColumns, itemWidth, itemHeight, itemGap, itemSwatch, (float) Math.rint(11.0F * itemScale),
                            (float) Math.rint(10.0F * itemScale), (float) Math.rint(itemScale * 5.0F), gridHeight);
                } else {
                    // With no materials, or no width, the layout is a single zero-height column,
                    // which adds nothing to the bitmap height.
                    layout = new MaterialGridLayout(1, contentWidth, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
                }
                // The poster ends either with the material list or with the footer.
                int bitmapHeight = (int) (float) (showMaterials && !materials.isEmpty()
                        ? Math.ceil(gridBottom + 16.0F + listHeaderHeight + layout.totalHeight + 48.0F) : Math.ceil(gridBottom + footerHeight));
                // Height is clamped to at least 1, because a zero-height bitmap cannot be created.
                bitmap = Bitmap.createBitmap((int) posterWidth, bitmapHeight < 1 ? 1 : bitmapHeight, Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                Canvas canvas = new Canvas(bitmap);
                // -1 is opaque white in ARGB, so the poster starts on a white background.
                canvas.drawColor(-1);
                PosterHeader.drawHeader(canvas, artwork, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(), posterWidth, PosterHeader.loadAppIcon(context));
                // Centres the grid inside the margins; max(0, ...) stops a grid wider than
                // contentWidth (cells at the 1-pixel floor) from starting left of the margin.
                float gridLeft = Math.max(0.0F, (contentWidth - gridWidth) / 2.0F) + margin;
                boolean showMajorLines = style.showMajorLines;
                float lineWidth = style.lineWidth;
                boolean showGrid = style.showGrid;
                boolean showCodes = style.showCodes;
                boolean mirrored = style.mirrored;
                boolean showRulers = style.showRulers;
                int index = 0;
                BeadGridRenderer.drawGrid(canvas, artwork, cellSize, gridLeft, headerHeight, showGrid, showCodes, showMajorLines, lineWidth, mirrored, showRulers);
                if (showMaterials && !materials.isEmpty()) {
                    float listTop = gridBottom + 16.0F;
                    float itemsTop = listTop + listHeaderHeight;
                    Paint dividerPaint = new Paint();
                    dividerPaint.setColor(PosterPalette.divider);
                    // A 1-pixel divider line spans the content width, 6 pixels below the grid.
                    canvas.drawRect(margin, gridBottom + 6.0F, margin + contentWidth, gridBottom + 7.0F, dividerPaint);
                    int colorCount = artwork.colors.size();
                    float sectionScale = Math.min(Math.max(widthRatio, 1.0F), 2.0F);
                    float sectionBase = sectionScale * 40.0F;
                    Math.min(sectionBase, 72.0F);
                    Math.min(sectionBase, 72.0F);
                    float sectionIconSize = Math.min(sectionScale * 52.0F, 96.0F);
                    Math.min(sectionScale * 12.0F, 18.0F);
                    Math.min(sectionScale * 14.0F, 22.0F);
                    Math.max(sectionIconSize, Math.min(sectionScale * 32.0F, 56.0F) * 1.08F + Math.min(sectionScale * 16.0F, 28.0F) + 8.0F);
                    float sectionTitleSize = Math.min(sectionScale * 36.0F, 64.0F);
                    float sectionTextSize = Math.min(sectionScale * 22.0F, 40.0F);
                    float lineHeight = Math.max(sectionTitleSize, sectionTextSize) * 1.35F + 8.0F;
                    // Paint flag 1 is anti-aliasing, and Typeface style 1 is bold.
                    Paint titlePaint = new Paint(1);
                    titlePaint.setColor(PosterHeader.titleColor);
                    titlePaint.setTextSize(sectionTitleSize);
                    Typeface typeface = Typeface.DEFAULT;
                    titlePaint.setTypeface(Typeface.create(typeface, 1));
                    Paint hintPaint = new Paint(1);
                    int subtitleColor = PosterHeader.subtitleColor;
                    hintPaint.setColor(subtitleColor);
                    hintPaint.setTextSize(sectionTextSize);
                    hintPaint.setTypeface(Typeface.create(typeface, 1));
                    Paint summaryPaint = new Paint(1);
                    summaryPaint.setColor(subtitleColor);
                    summaryPaint.setTextSize(sectionTextSize);
                    // The title text is drawn at listTop with titlePaint; subtracting the negative
                    // ascent puts the top of the text at listTop rather than its baseline.
                    canvas.drawText("\u6750\u6599\u6e05\u5355", margin, listTop - titlePaint.getFontMetrics().ascent, titlePaint);
                    String summary = StringTemplates.wrap(colorCount, "\u5171 ", " \u8272");
                    // The colour-count summary is right-aligned by subtracting its measured width
                    // from the right margin.
                    canvas.drawText(summary, posterWidth - margin - summaryPaint.measureText(summary), listTop - summaryPaint.getFontMetrics().ascent, summaryPaint);
                    // The hint line sits one lineHeight below the title, using the bold
                    // subtitle-coloured paint.
                    canvas.drawText("\u5e94\u7528\u5546\u5e97\u641c\u7d22\u300c\u62fc\u8c46\u827a\u672f\u300d\u4e0b\u8f7d\u67e5\u770b\u9ad8\u6e05\u56fe",
                            margin, listTop + lineHeight - hintPaint.getFontMetrics().ascent, hintPaint);
                    int perRow = layout.columns;
                    if (perRow > 0 && !materials.isEmpty()) {
                        float cellHeight = layout.cellHeight;
                        float cornerRadius = Math.max(4.0F, 0.28F * cellHeight);
                        float swatchSide = layout.swatchSize;
                        float swatchRadius = Math.max(3.0F, 0.22F * swatchSide);
                        Paint cardPaint = new Paint(1);
                        cardPaint.setColor(PosterPalette.cardBackground);
                        Paint swatchPaint = new Paint(1);
                        Paint strokePaint = new Paint(1);
                        strokePaint.setColor(PosterPalette.swatchBorder);
                        strokePaint.setStyle(Paint.Style.STROKE);
                        strokePaint.setStrokeWidth(Math.max(1.0F, 0.04F * swatchSide));
                        Paint codePaint = new Paint(1);
                        codePaint.setColor(PosterPalette.codeText);
                        codePaint.setTextSize(layout.codeTextSize);
                        codePaint.setTypeface(Typeface.create(typeface, 1));
                        Paint countPaint = new Paint(1);
                        countPaint.setColor(PosterPalette.countText);
                        countPaint.setTextSize(layout.countTextSize);
                        countPaint.setTypeface(Typeface.create(typeface, 1));
                        for (Object item : materials) {
                            int next = index + 1;
                            // index turns negative only if the int counter overflows, and that
                            // case throws.
                            if (index < 0) {
                                Indexes.throwIndexOverflow();
                                throw null;
                            }
                            MaterialItem material = (MaterialItem) item;
                            // Cards fill row by row: with 4 per row, index 5 lands at column 1,
                            // row 1, so cellLeft = 549 + 20 + 72 = 641.
                            int column = index % perRow;
                            int row = index / perRow;
                            float cellWidth = layout.cellWidth;
                            float gap = layout.gap;
                            float cellLeft = (cellWidth + gap) * column + margin;
                            float cellTop = (gap + cellHeight) * row + itemsTop;
                            float cellRight;
                            canvas.drawRoundRect(new RectF(cellLeft, cellTop, cellRight = cellWidth + cellLeft, cellTop + cellHeight), cornerRadius, cornerRadius, cardPaint);
                            float padding = layout.padding;
                            float swatchLeft = cellLeft + padding;
                            float swatchTop = LayoutMath.centered(cellHeight, swatchSide, 2.0F, cellTop);
                            float swatchRight;
                            RectF swatchRect = new RectF(swatchLeft, swatchTop, swatchRight = swatchLeft + swatchSide, swatchTop + swatchSide);
                            swatchPaint.setColor(material.color.toArgb());
                            canvas.drawRoundRect(swatchRect, swatchRadius, swatchRadius, swatchPaint);
                            // The swatch is filled first and then outlined with the same rounded
                            // rect, so the border sits on top of the colour.
                            canvas.drawRoundRect(swatchRect, swatchRadius, swatchRadius, strokePaint);
                            String label = material.code;
                            // When the material code is blank, a label is built from its prefix,
                            // code and suffix instead.
                            if (TextChecks.isBlank(label)) {
                                label = MaterialLabels.build(material.prefix, label, material.suffix);
                            }
                            String countText = "\u00d7" + material.count;
                            Paint.FontMetrics fontMetrics = codePaint.getFontMetrics();
                            float descent = fontMetrics.descent;
                            float ascent = fontMetrics.ascent;
                            // Baseline that centres the text vertically in the cell.
                            float baseline = (cellHeight - (descent - ascent)) / 2.0F + cellTop - ascent;
                            canvas.drawText(label, swatchRight + padding, baseline, codePaint);
                            // The count is right-aligned inside the card, one padding from its
                            // right edge, on the same baseline as the label.
                            canvas.drawText(countText, cellRight - padding - countPaint.measureText(countText), baseline, countPaint);
                            index = next;
                        }
                    }
                } else {
                    // With no material list, the footer starts 16.8 below the grid, inside the
                    // 100-pixel area reserved for it in the bitmap height.
                    PosterHeader.drawFooter(canvas, posterWidth, gridBottom + 16.8F, margin);
                }
            }
        }
        return bitmap;
    }

}
