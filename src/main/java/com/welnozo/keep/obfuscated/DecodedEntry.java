/*
 * Value object pairing an object key with its PixelArtProject and HomePatternPreview. It compares,
 * hashes and prints all three fields in declaration order.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class DecodedEntry {
    public final String objectKey;
    public final PixelArtProject project;
    public final HomePatternPreview preview;

    public DecodedEntry(String str, PixelArtProject project, HomePatternPreview homePatternPreview) {
        // Only objectKey is null-checked here. hashCode also calls hashCode on project and
        // preview, so hashing requires those two to be non-null as well.
        Intrinsics.checkNotNullParameter(str, "objectKey");
        this.objectKey = str;
        this.project = project;
        this.preview = homePatternPreview;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DecodedEntry)) {
            return false;
        }
        DecodedEntry decodedEntry = (DecodedEntry) obj;
        // Uses null-tolerant comparisons for each field, so equals works even where hashCode would
        // fail.
        if (!Intrinsics.areEqual(this.objectKey, decodedEntry.objectKey) || !Intrinsics.areEqual(this.project, decodedEntry.project) || !Intrinsics.areEqual(this.preview, decodedEntry.preview)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the fields with multiplier 31 in declaration order: ((objectKey * 31 + project)
        // * 31) + preview, with int overflow wrapping silently.
        return this.preview.hashCode() + ((this.project.hashCode() + (this.objectKey.hashCode() * 31)) * 31);
    }

    public final String toString() {
        String str = this.objectKey;
        PixelArtProject artwork = this.project;
        HomePatternPreview homePatternPreview = this.preview;
        StringBuilder sb = new StringBuilder("DecodedEntry(objectKey=");
        sb.append(str);
        sb.append(", project=");
        sb.append(artwork);
        sb.append(", preview=");
        sb.append(homePatternPreview);
        sb.append(")");
        return sb.toString();
    }
}
