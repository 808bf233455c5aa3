/*
 * Immutable value that pairs an editor bitmap with its logical canvas width and height and a
 * downscale flag. Equality and hashing cover all four fields, so two results that describe the
 * same bitmap at the same size compare equal.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

/**
 * 编辑器画布位图结果：位图、逻辑宽高与是否降采样的标记。
 */
public final class CanvasBitmapResult {

    public final Bitmap bitmap;
    /** 逻辑画布宽度 */
    public final float logicalWidth;
    /** 逻辑画布高度 */
    public final float logicalHeight;
    /** 是否降采样 */
    public final boolean isDownscaled;

    public CanvasBitmapResult(Bitmap bitmap, float logicalWidth, float logicalHeight, boolean isDownscaled) {
        this.bitmap = bitmap;
        this.logicalWidth = logicalWidth;
        this.logicalHeight = logicalHeight;
        this.isDownscaled = isDownscaled;
    }

    /**
     * Equal only when the bitmaps match by Intrinsics.areEqual, both sizes compare equal and the flags
     * agree.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CanvasBitmapResult)) {
            return false;
        }
        CanvasBitmapResult other = (CanvasBitmapResult) obj;
        if (!Intrinsics.areEqual(this.bitmap, other.bitmap)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // matches how Float.hashCode hashes the sizes below.
        if (Float.compare(this.logicalWidth, other.logicalWidth) != 0) {
            return false;
        }
        if (Float.compare(this.logicalHeight, other.logicalHeight) != 0) {
            return false;
        }

        return this.isDownscaled == other.isDownscaled;
    }

    @Override
    public int hashCode() {
        // Computes ((b*31 + w)*31 + h)*31 + flag, where flag is 1231 for true and 1237 for false.
        // For example, a bitmap hash of 1, both sizes 0.0f and false give 29791 + 1237 = 31028.
        int hash = this.bitmap.hashCode() * 31;
        hash = (hash + Float.hashCode(this.logicalWidth)) * 31;
        hash = (hash + Float.hashCode(this.logicalHeight)) * 31;
        return Boolean.hashCode(this.isDownscaled)+ hash;
    }


    @Override
    public String toString() {
        return "EditorCanvasBitmapResult(bitmap=" + this.bitmap + ", logicalWidth=" + this.logicalWidth + ", logicalHeight=" + this.logicalHeight + ", isDownscaled=" + this.isDownscaled + ")";
    }
}
