/*
 * Value holder pairing a pattern preview with a bead count and an optional thumbnail, with equals,
 * hashCode and toString over all three fields.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

/**
 * 预览条目
 */
public final class PreviewEntry {
    public final HomePatternPreview preview;
    public final int beadCount;
    public final Bitmap thumbnail;

    public PreviewEntry(HomePatternPreview preview, int beadCount, Bitmap thumbnail) {
        this.preview = preview;
        this.beadCount = beadCount;
        this.thumbnail = thumbnail;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PreviewEntry)) {
            return false;
        }
        PreviewEntry other = (PreviewEntry) o;
        // preview and thumbnail use the null-safe areEqual. Bitmap does not override equals, so
        // thumbnails match only when they are the same object.
        if (!Intrinsics.areEqual(preview, other.preview)) {
            return false;
        }
        if (beadCount != other.beadCount) {
            return false;
        }
        if (!Intrinsics.areEqual(thumbnail, other.thumbnail)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // preview must be non-null here, while a null thumbnail adds 0. Example: preview hash 2,
        // count 5 and no thumbnail give (2*31+5)*31 = 2077.
        int result = preview.hashCode() * 31;
        result = (result + beadCount) * 31;
        return result + (thumbnail == null ? 0 : thumbnail.hashCode());
    }

    @Override
    public final String toString() {
        return "Entry(preview=" + preview + ", beadCount=" + beadCount + ", thumbnail=" + thumbnail + ")";
    }
}
