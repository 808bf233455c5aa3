package com.welnozo.keep.obfuscated;

/**
 * Sizes of the shared image card that AppUtils.computeLayoutSizes works out: the card width, the
 * side padding (the image's left edge), the width inside the padding, the image width, the header
 * height (the image's top edge), the footer height and the width of the footer's icon area.
 */
public final class LayoutSizes {
    public final float canvasWidth;
    public final float imageLeft;
    public final float innerWidth;
    public final float imageWidth;
    public final float imageTop;
    public final float footerHeight;
    public final float footerIconWidth;

    public LayoutSizes(float canvasWidth, float imageLeft, float innerWidth, float imageWidth, float imageTop, float footerHeight, float footerIconWidth) {
        this.canvasWidth = canvasWidth;
        this.imageLeft = imageLeft;
        this.innerWidth = innerWidth;
        this.imageWidth = imageWidth;
        this.imageTop = imageTop;
        this.footerHeight = footerHeight;
        this.footerIconWidth = footerIconWidth;
    }
}
