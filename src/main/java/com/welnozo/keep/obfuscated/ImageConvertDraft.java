/*
 * Immutable record of one image-to-bead conversion: grid size, multiplier, aspect ratio, colour
 * count, bead list, colour distribution, palette, an optional matching library and the bead brand.
 * It has value-based equals, hashCode and toString. The constructor rejects null beads,
 * colorDistribution, colorPalette and beadBrand, while matchingLibrary may be null, and equals,
 * hashCode and toString all accept that. Lists and the map are stored as given, so a caller that
 * mutates them later also changes the draft's equality and hash.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * 一次图片转换的草稿
 */
public final class ImageConvertDraft {
    /**
     * 倍数
     */
    public final double multiplier;
    /**
     * 网格宽度
     */
    public final int gridWidth;
    /**
     * 网格高度
     */
    public final int gridHeight;
    /**
     * 纵横比
     */
    public final double aspectRatio;
    /**
     * 图片颜色计数
     */
    public final int naturalColorCount;
    /**
     * 珠子列表
     */
    public final List beads;
    /**
     * 颜色分布
     */
    public final Map colorDistribution;
    /**
     * 颜色调色板
     */
    public final List colorPalette;
    /**
     * 匹配库
     */
    public final List matchingLibrary;
    /**
     * 珠子品牌
     */
    public final BeadBrand beadBrand;
    
    public ImageConvertDraft(final double multiplier, final int gridWidth, final int gridHeight, final double aspectRatio, final int naturalColorCount, final List beads, final Map colorDistribution, final List colorPalette, final List matchingLibrary, final BeadBrand beadBrand) {
        // matchingLibrary gets no check: null is accepted and is treated as an ordinary value in
        // equals and hashCode.
        Intrinsics.checkNotNullParameter(beads, "beads");
        Intrinsics.checkNotNullParameter(colorDistribution, "colorDistribution");
        Intrinsics.checkNotNullParameter(colorPalette, "colorPalette");
        Intrinsics.checkNotNullParameter(beadBrand, "beadBrand");
        this.multiplier = multiplier;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.aspectRatio = aspectRatio;
        this.naturalColorCount = naturalColorCount;
        this.beads = beads;
        this.colorDistribution = colorDistribution;
        this.colorPalette = colorPalette;
        this.matchingLibrary = matchingLibrary;
        this.beadBrand = beadBrand;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageConvertDraft)) {
            return false;
        }
        final ImageConvertDraft imageConvertDraft = (ImageConvertDraft)o;
        // Double.compare is used rather than ==, so two NaN multipliers count as equal and 0.0
        // differs from -0.0, which agrees with Double.hashCode below.
        if (Double.compare(this.multiplier, imageConvertDraft.multiplier) != 0) {
            return false;
        }
        if (this.gridWidth != imageConvertDraft.gridWidth) {
            return false;
        }
        if (this.gridHeight != imageConvertDraft.gridHeight) {
            return false;
        }
        if (Double.compare(this.aspectRatio, imageConvertDraft.aspectRatio) != 0) {
            return false;
        }
        if (this.naturalColorCount != imageConvertDraft.naturalColorCount) {
            return false;
        }
        // Intrinsics.areEqual tolerates nulls and otherwise calls equals, so the collections are
        // compared by content.
        if (!Intrinsics.areEqual((Object)this.beads, (Object)imageConvertDraft.beads)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.colorDistribution, (Object)imageConvertDraft.colorDistribution)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.colorPalette, (Object)imageConvertDraft.colorPalette)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.matchingLibrary, (Object)imageConvertDraft.matchingLibrary)) {
            return false;
        }
        // The brand is compared by reference, not with equals.
        if (this.beadBrand == imageConvertDraft.beadBrand) {
            return true;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // A 31-multiplier fold over the fields in declaration order: each step adds the next
        // field's hash and multiplies by 31. With only two ints a and b the result would be a*31 +
        // b. The brand hash is added last with no final multiply.
        final int hash= Double.hashCode(this.multiplier) * 31;
        final int withWidth= (hash + Integer.hashCode(this.gridWidth)) * 31;
        final int withHeight= (withWidth + Integer.hashCode(this.gridHeight)) * 31;
        final int withAspect= (Double.hashCode(this.aspectRatio) + withHeight) * 31;
        final int withCount= (withAspect + Integer.hashCode(this.naturalColorCount)) * 31;
        final int withBeads= (this.beads.hashCode() + withCount) * 31;
        final int withDistribution= (this.colorDistribution.hashCode() + withBeads) * 31;
        final int withPalette= (this.colorPalette.hashCode() + withDistribution) * 31;
        // A null matchingLibrary contributes 0, consistent with equals treating two nulls as
        // equal.
        final int withLibrary= ((this.matchingLibrary == null ? 0 : this.matchingLibrary.hashCode()) + withPalette) * 31;
        return this.beadBrand.hashCode() + withLibrary;
    }
    
    @Override
    public final String toString() {
        return "ImageConvertDraft(multiplier=" + this.multiplier + ", gridWidth=" + this.gridWidth + ", gridHeight=" + this.gridHeight + ", aspectRatio=" + this.aspectRatio + ", naturalColorCount=" + this.naturalColorCount + ", beads=" + this.beads + ", colorDistribution=" + this.colorDistribution + ", colorPalette=" + this.colorPalette + ", matchingLibrary=" + this.matchingLibrary + ", beadBrand=" + this.beadBrand + ")";
    }
}
