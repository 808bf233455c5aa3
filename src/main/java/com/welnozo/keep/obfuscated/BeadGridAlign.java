/*
 * Describes where bead grid lines fall on an overlay, either as explicit column and row coordinate
 * lists or as a uniform lattice of origin plus pitch times index. colPosition and rowPosition use
 * the lattice whenever its origin and uniformPitch are both set, and fall back to the lists
 * otherwise. The max index methods likewise prefer uniformGridWidth and uniformGridHeight.
 * fitToSize clamps coordinates to an overlay and builds its result through copyWith$default, whose
 * bit mask chooses which fields come from the source. All fields are final, and equality compares
 * them field by field.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BeadGridAlign {
    /**
     * Explicit column x coordinates, indexed by column. They are read only when the uniform origin
     * or pitch is missing, and fitToSize leaves them as they are when there are fewer than two
     * entries.
     */
    public final List colLines;
    public final List rowLines;
    public final float lineWidth;
    public final Float uniformOriginX;
    public final Float uniformOriginY;
    public final Float uniformPitch;
    public final Integer uniformGridWidth;
    public final Integer uniformGridHeight;

    public BeadGridAlign(List colLines, List rowLines, float lineWidth, Float uniformOriginX, Float uniformOriginY, Float uniformPitch, Integer uniformGridWidth, Integer uniformGridHeight) {
        this.colLines = colLines;
        this.rowLines = rowLines;
        this.lineWidth = lineWidth;
        this.uniformOriginX = uniformOriginX;
        this.uniformOriginY = uniformOriginY;
        this.uniformPitch = uniformPitch;
        this.uniformGridWidth = uniformGridWidth;
        this.uniformGridHeight = uniformGridHeight;
    }

    /**
     * Example: uniformOriginX 10 and uniformPitch 4 put column 3 at 4*3+10 = 22. Without both
     * values the list is indexed directly, so an index past colLines throws
     * IndexOutOfBoundsException.
     */
    public final float colPosition(int i) {
        Float originX = this.uniformOriginX;
        if (originX != null) {
            Float pitch = this.uniformPitch;
            if (pitch != null) {
                return (pitch.floatValue() * i) + originX.floatValue();
            }
        }
        return ((Number) this.colLines.get(i)).floatValue();
    }

    public final float rowPosition(int i) {
        Float originY = this.uniformOriginY;
        if (originY != null) {
            Float pitch = this.uniformPitch;
            if (pitch != null) {
                return (pitch.floatValue() * i) + originY.floatValue();
            }
        }
        return ((Number) this.rowLines.get(i)).floatValue();
    }

    /**
     * Without uniformGridWidth, five column lines give 4, and an empty or single-entry list gives
     * 0, not -1. The uniform width is returned as stored.
     */
    public final int maxColIndex() {
        Integer width = this.uniformGridWidth;
        return width != null ? width.intValue() : Math.max(0, this.colLines.size() - 1);
    }

    public final int maxRowIndex() {
        Integer height = this.uniformGridHeight;
        return height != null ? height.intValue() : Math.max(0, this.rowLines.size() - 1);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BeadGridAlign)) return false;
        BeadGridAlign beadGridAlign = (BeadGridAlign) other;
        if (!Intrinsics.areEqual(this.colLines, beadGridAlign.colLines)) return false;
        if (!Intrinsics.areEqual(this.rowLines, beadGridAlign.rowLines)) return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==.
        if (Float.compare(this.lineWidth, beadGridAlign.lineWidth) != 0) return false;
        if (!Intrinsics.areEqual(this.uniformOriginX, beadGridAlign.uniformOriginX)) return false;
        if (!Intrinsics.areEqual(this.uniformOriginY, beadGridAlign.uniformOriginY)) return false;
        if (!Intrinsics.areEqual(this.uniformPitch, beadGridAlign.uniformPitch)) return false;
        if (!Intrinsics.areEqual(this.uniformGridWidth, beadGridAlign.uniformGridWidth)) return false;
        return Intrinsics.areEqual(this.uniformGridHeight, beadGridAlign.uniformGridHeight);
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with the usual multiply-by-31 scheme; null
        // wrappers contribute 0, so equal objects keep equal hashes.
        int hash = (Float.hashCode(this.lineWidth) + (this.rowLines.hashCode() + (this.colLines.hashCode() * 31)) * 31) * 31;
        Float originX = this.uniformOriginX;
        int hash2 = (hash + (originX == null ? 0 : originX.hashCode())) * 31;
        Float originY = this.uniformOriginY;
        int hash3 = (hash2 + (originY == null ? 0 : originY.hashCode())) * 31;
        Float pitch = this.uniformPitch;
        int hash4 = (hash3 + (pitch == null ? 0 : pitch.hashCode())) * 31;
        Integer width = this.uniformGridWidth;
        int hash5 = (hash4 + (width == null ? 0 : width.hashCode())) * 31;
        Integer height = this.uniformGridHeight;
        return hash5 + (height != null ? height.hashCode() : 0);
    }

    @Override
    public final String toString() {
        List cols = this.colLines;
        List rows = this.rowLines;
        float width = this.lineWidth;
        Float originX = this.uniformOriginX;
        Float originY = this.uniformOriginY;
        Float pitch = this.uniformPitch;
        Integer gridWidth = this.uniformGridWidth;
        Integer gridHeight = this.uniformGridHeight;
        StringBuilder sb = new StringBuilder("BeadGridAlign(colLines=");
        sb.append(cols);
        sb.append(", rowLines=");
        sb.append(rows);
        sb.append(", lineWidth=");
        sb.append(width);
        sb.append(", uniformOriginX=");
        sb.append(originX);
        sb.append(", uniformOriginY=");
        sb.append(originY);
        sb.append(", uniformPitch=");
        sb.append(pitch);
        sb.append(", uniformGridWidth=");
        sb.append(gridWidth);
        sb.append(", uniformGridHeight=");
        sb.append(gridHeight);
        sb.append(")");
        return sb.toString();
    }

    public final BeadGridAlign fitToSize(int overlayW, int overlayH) {
        // Overlay sizes are floored at 1, so a zero or negative size still gives a nonempty clamp
        // range; lineWidth is floored at 0.
        float width = Math.max(1, overlayW);
        float height = Math.max(1, overlayH);
        float clampedLineWidth = Math.max(0.0f, this.lineWidth);
        Float pitch = this.uniformPitch;
        // Uniform mode needs pitch, grid width and grid height. Each origin is clamped to [-size,
        // 2*size]: width 100 turns originX -250 into -100 and 300 into 200, and a null origin
        // stays null. Mask 227 sets bits 1 and 2, so the source lists are kept, and clears bits 8
        // and 16, so the clamped origins are used.
        if (pitch != null && this.uniformGridWidth != null && this.uniformGridHeight != null) {
            Number originX = this.uniformOriginX;
            Float clampedX = originX != null ? Float.valueOf(Math.min(Math.max(originX.floatValue(), -width), 2 * width)) : null;
            Number originY = this.uniformOriginY;
            return copyWith$default(this, null, null, clampedLineWidth, clampedX, originY != null ? Float.valueOf(Math.min(Math.max(originY.floatValue(), -height), 2 * height)) : null, 227);
        }
        List cols = this.colLines;
        // With fewer than two column or row lines, the original object is returned unchanged,
        // including its unclamped lineWidth.
        if (cols.size() < 2) return this;
        List rows = this.rowLines;
        if (rows.size() < 2) return this;
        // Each list coordinate gets the same [-size, 2*size] clamp as the uniform origins, in a
        // new list sized to the source.
        ArrayList clampedCols = new ArrayList(CollectionsKt.collectionSizeOrDefault(cols, 10));
        for (Number number : (Iterable<Number>) cols) {
            clampedCols.add(Float.valueOf(Math.min(Math.max(number.floatValue(), -width), 2 * width)));
        }
        ArrayList clampedRows = new ArrayList(CollectionsKt.collectionSizeOrDefault(rows, 10));
        for (Number number : (Iterable<Number>) rows) {
            clampedRows.add(Float.valueOf(Math.min(Math.max(number.floatValue(), -height), 2 * height)));
        }
        // Mask 248 sets bits 8 and 16, so the origins come from the source, and clears bits 1 and
        // 2, so the clamped lists are used.
        return copyWith$default(this, clampedCols, clampedRows, clampedLineWidth, null, null, 248);
    }

    // Bits in mask select which of the given values are replaced by the source's own.
    public static BeadGridAlign copyWith$default(BeadGridAlign source, ArrayList colLines, ArrayList rowLines, float lineWidth, Float originX, Float originY, int mask) {
        List cols;
        List rows;
        Float x;
        Float y;
        if ((mask & 1) != 0) {
            cols = source.colLines;
        } else {
            cols = colLines;
        }
        if ((mask & 2) != 0) {
            rows = source.rowLines;
        } else {
            rows = rowLines;
        }
        if ((mask & 8) != 0) {
            x = source.uniformOriginX;
        } else {
            x = originX;
        }
        if ((mask & 16) != 0) {
            y = source.uniformOriginY;
        } else {
            y = originY;
        }
        // lineWidth is always the argument, since no mask bit covers it, and pitch and grid
        // dimensions always come from the source.
        return new BeadGridAlign(cols, rows, lineWidth, x, y, source.uniformPitch, source.uniformGridWidth, source.uniformGridHeight);
    }
}
