package com.welnozo.keep.obfuscated;

/**
 * Immutable value holding an alignment, grid and image dimensions and cell size. Equality and
 * hashing cover all seven fields.
 */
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
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
        // consistent with Float.hashCode.
        return Intrinsics.areEqual(this.align, gridAlignSnapshot.align) && this.gridWidth == gridAlignSnapshot.gridWidth && this.gridHeight == gridAlignSnapshot.gridHeight && this.imageWidth == gridAlignSnapshot.imageWidth && this.imageHeight == gridAlignSnapshot.imageHeight && Float.compare(this.cellWidth, gridAlignSnapshot.cellWidth) == 0 && Float.compare(this.cellHeight, gridAlignSnapshot.cellHeight) == 0;
    }

    @Override
    public final int hashCode() {
        // align must be non-null here. hashCode calls align.hashCode() directly, while equals
        // tolerates null.
        return Float.hashCode(this.cellHeight) + HashHelper.addFloatHash(this.cellWidth, StringFormatter.addIntHash(this.imageHeight, StringFormatter.addIntHash(this.imageWidth, StringFormatter.addIntHash(this.gridHeight, StringFormatter.addIntHash(this.gridWidth, this.align.hashCode() * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The label reads BeadGridAlignSnapshot, not the class name.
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
        return ToStringHelper.finishWithFloat(sb, ")", this.cellHeight);
    }
}
