/*
 * Pairs a non-null project with an optional original bitmap as a value type, and equals, hashCode
 * and toString all use both fields.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectBitmapEntry {
    public final PixelArtProject project;
    /* 可为 null */
    public final Bitmap originalImage;

    public ProjectBitmapEntry(PixelArtProject project, Bitmap originalImage) {
        // A null project throws here, which lets hashCode call project.hashCode without a null
        // check.
        Intrinsics.checkNotNullParameter(project, "project");
        this.project = project;
        this.originalImage = originalImage;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProjectBitmapEntry)) return false;
        ProjectBitmapEntry that = (ProjectBitmapEntry) other;
        if (!Intrinsics.areEqual(this.project, that.project)) return false;
        if (!Intrinsics.areEqual(this.originalImage, that.originalImage)) return false;
        return true;
    }

    public int hashCode() {
        int result = this.project.hashCode();
        // The usual multiplier is 31 and a null image adds 0, so a project hash of 5 with no image
        // gives 155.
        result = result * 31 + (this.originalImage == null ? 0 : this.originalImage.hashCode());
        return result;
    }

    public String toString() {
        return "Entry(project=" + this.project + ", originalImage=" + this.originalImage + ")";
    }
}
