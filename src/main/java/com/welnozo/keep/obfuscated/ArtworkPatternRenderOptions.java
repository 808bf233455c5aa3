package com.welnozo.keep.obfuscated;

/**
 * Rendering options for artwork patterns.
 */
public final class ArtworkPatternRenderOptions {

    public final boolean showPatternLabels;
    public final boolean showCheckerboard;
    public final boolean showReferenceGrid;
    public final boolean showPatternShadow;
    public final float beadCellInset;
    public final boolean pixelSnapCells;

    public ArtworkPatternRenderOptions(boolean showPatternLabels, boolean showCheckerboard, boolean showReferenceGrid, boolean showPatternShadow, float beadCellInset, boolean pixelSnapCells) {
        this.showPatternLabels = showPatternLabels;
        this.showCheckerboard = showCheckerboard;
        this.showReferenceGrid = showReferenceGrid;
        this.showPatternShadow = showPatternShadow;
        this.beadCellInset = beadCellInset;
        this.pixelSnapCells = pixelSnapCells;
    }

    /**
     * Only mask bits 1, 16 and 32 are read. Bit 1 keeps the original label flag, and otherwise the
     * argument is used. The middle three flags are always copied. When bit 16 is clear, the inset
     * becomes 0.0f; when bit 32 is clear, pixelSnapCells becomes false. For example, mask 48 with
     * true gives labels true and the inset and snap taken from the original.
     */
    public static ArtworkPatternRenderOptions copy$default(ArtworkPatternRenderOptions artworkPatternRenderOptions, boolean showPatternLabels, int i) {
        if ((i & 1) != 0) {
            showPatternLabels = artworkPatternRenderOptions.showPatternLabels;
        }
        boolean showCheckerboard = artworkPatternRenderOptions.showCheckerboard;
        boolean showReferenceGrid = artworkPatternRenderOptions.showReferenceGrid;
        boolean showPatternShadow = artworkPatternRenderOptions.showPatternShadow;
        float beadCellInset = 0.0f;
        if ((i & 16) != 0) {
            beadCellInset = artworkPatternRenderOptions.beadCellInset;
        }
        boolean pixelSnapCells = false;
        if ((i & 32) != 0) {
            pixelSnapCells = artworkPatternRenderOptions.pixelSnapCells;
        }
        return new ArtworkPatternRenderOptions(showPatternLabels, showCheckerboard, showReferenceGrid, showPatternShadow, beadCellInset, pixelSnapCells);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArtworkPatternRenderOptions)) {
            return false;
        }
        ArtworkPatternRenderOptions artworkPatternRenderOptions = (ArtworkPatternRenderOptions) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f.
        return this.showPatternLabels == artworkPatternRenderOptions.showPatternLabels && this.showCheckerboard == artworkPatternRenderOptions.showCheckerboard && this.showReferenceGrid == artworkPatternRenderOptions.showReferenceGrid && this.showPatternShadow == artworkPatternRenderOptions.showPatternShadow && Float.compare(this.beadCellInset, artworkPatternRenderOptions.beadCellInset) == 0 && this.pixelSnapCells == artworkPatternRenderOptions.pixelSnapCells;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.pixelSnapCells) + FloatHashUtils.hashFloat(this.beadCellInset, BooleanHashUtils.hashBoolean(this.showPatternShadow, BooleanHashUtils.hashBoolean(this.showReferenceGrid, BooleanHashUtils.hashBoolean(this.showCheckerboard, Boolean.hashCode(this.showPatternLabels) * 31, 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ArtworkPatternRenderOptions(showPatternLabels=");
        sb.append(this.showPatternLabels);
        sb.append(", showCheckerboard=");
        sb.append(this.showCheckerboard);
        sb.append(", showReferenceGrid=");
        sb.append(this.showReferenceGrid);
        sb.append(", showPatternShadow=");
        sb.append(this.showPatternShadow);
        sb.append(", beadCellInset=");
        sb.append(this.beadCellInset);
        sb.append(", pixelSnapCells=");
        sb.append(this.pixelSnapCells);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Mask bits 1, 2, 4 and 8 force the matching flag to true. Bit 16 sets the inset to 0.5f and
     * otherwise 0.0f. pixelSnapCells is always false here.
     */
    public ArtworkPatternRenderOptions(boolean showPatternLabels, boolean showCheckerboard, boolean showReferenceGrid, boolean showPatternShadow, int i) {
        this((i & 1) != 0 ? true : showPatternLabels, (i & 2) != 0 ? true : showCheckerboard, (i & 4) != 0 ? true : showReferenceGrid, (i & 8) != 0 ? true : showPatternShadow, (i & 16) != 0 ? 0.5f : 0.0f, false);
    }

    /**
     * 39 = 1 + 2 + 4 + 32. Labels, checkerboard and grid are forced true, and shadow is passed as
     * true. Bit 16 is clear, so the inset is 0.0f, and this constructor ignores bit 32. The result
     * has all four flags true, no inset and no snapping.
     */
    public static final ArtworkPatternRenderOptions DEFAULT_OPTIONS = new ArtworkPatternRenderOptions(false, false, false, true, 39);

    public static final ArtworkPatternRenderOptions PIXEL_SNAP_OPTIONS = new ArtworkPatternRenderOptions(false, false, false, false, 0.0f, true);
}
