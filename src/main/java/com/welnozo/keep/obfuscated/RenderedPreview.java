/*
 * Value holder compared, hashed and printed by all three fields; image may be null.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

/**
 * @param image 处理后的像素画图片
 * @param colorCount 实际使用的颜色种类数
 * @param totalBeads 总珠子数
 */
public final class RenderedPreview {

    public final Bitmap image;

    public final int colorCount;

    public final int totalBeads;

    public RenderedPreview(Bitmap image, int colorCount, int totalBeads) {
        this.image = image;
        this.colorCount = colorCount;
        this.totalBeads = totalBeads;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenderedPreview)) {
            return false;
        }
        RenderedPreview renderedPreview = (RenderedPreview) obj;
        // Fields are compared in order: image through Objects.equals, which allows null, then both
        // counts.
        return java.util.Objects.equals(this.image, renderedPreview.image) &&
                this.colorCount == renderedPreview.colorCount &&
                this.totalBeads == renderedPreview.totalBeads;
    }

    @Override
    public final int hashCode() {
        Bitmap bitmap = this.image;
        // Multiplies by 31 over image, colorCount and totalBeads in that order; for example, null
        // image, colorCount 2 and totalBeads 5 give (0 * 31 + 2) * 31 + 5 = 67.
        return Integer.hashCode(this.totalBeads) + ((bitmap == null ? 0 : bitmap.hashCode()) * 31 + Integer.hashCode(this.colorCount)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RenderedPreview(image=");
        sb.append(this.image);
        sb.append(", colorCount=");
        sb.append(this.colorCount);
        sb.append(", totalBeads=");
        return sb.append(this.totalBeads).append(")").toString();
    }
}
