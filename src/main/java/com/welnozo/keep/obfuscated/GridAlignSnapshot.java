/*
 * Immutable value holding a grid alignment, grid and image sizes, and float cell sizes. equals,
 * hashCode and toString each cover all seven fields. Two snapshots are therefore equal exactly
 * when every field matches.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class GridAlignSnapshot {
    public final BeadGridAlign align;
    public final int gridWidth;
    public final int gridHeight;
    public final int imageWidth;
    public final int imageHeight;
    public final float cellWidth;
    public final float cellHeight;

    public GridAlignSnapshot(BeadGridAlign align, int gridWidth, int gridHeight, int imageWidth, int imageHeight, float cellWidth, float cellHeight) {
        this.align = align;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GridAlignSnapshot)) {
            return false;
        }
        GridAlignSnapshot gridAlignSnapshot = (GridAlignSnapshot) obj;
        // Floats are compared with Float.compare, so NaN equals NaN while 0.0f and -0.0f count as
        // different.
        return Intrinsics.areEqual(this.align, gridAlignSnapshot.align) && this.gridWidth == gridAlignSnapshot.gridWidth && this.gridHeight == gridAlignSnapshot.gridHeight && this.imageWidth == gridAlignSnapshot.imageWidth && this.imageHeight == gridAlignSnapshot.imageHeight && Float.compare(this.cellWidth, gridAlignSnapshot.cellWidth) == 0 && Float.compare(this.cellHeight, gridAlignSnapshot.cellHeight) == 0;
    }

    @Override
    public final int hashCode() {
        // align must be non-null here, because its hashCode is called directly; equals handles
        // null through areEqual.
        int hash = this.align.hashCode() * 31 + Integer.hashCode(this.gridWidth);
        hash = hash * 31 + Integer.hashCode(this.gridHeight);
        hash = hash * 31 + Integer.hashCode(this.imageWidth);
        hash = hash * 31 + Integer.hashCode(this.imageHeight);
        // Float.hashCode works from the bit pattern, which keeps hashing consistent with the
        // Float.compare test in equals.
        hash = hash * 31 + Float.hashCode(this.cellWidth);
        return Float.hashCode(this.cellHeight) + hash * 31;
    }

    @Override
    public final String toString() {
        // The text starts with BeadGridAlignSnapshot, not the class name, so log searches should
        // use that prefix.
        StringBuilder sb = new StringBuilder("BeadGridAlignSnapshot(align=");
        sb.append(this.align);
        sb.append(", gridWidth=");
        sb.append(this.gridWidth);
        sb.append(", gridHeight=");
        sb.append(this.gridHeight);
        sb.append(", imageWidth=");
        sb.append(this.imageWidth);
        sb.append(", imageHeight=");
        sb.append(this.imageHeight);
        sb.append(", cellWidth=");
        sb.append(this.cellWidth);
        sb.append(", cellHeight=");
        sb.append(this.cellHeight);
        sb.append(")");
        return sb.toString();
    }
}
