package com.welnozo.keep.obfuscated;

public final class DecodedEntry {
    public final String objectKey;
    public final Artwork project;
    public final HomePatternPreview preview;

    /**
     * Only objectKey is checked here, yet hashCode dereferences all three fields, so project and
     * preview must be non-null for hashing.
     */
    public DecodedEntry(String str, Artwork artwork, HomePatternPreview homePatternPreview) {
        DF.i(str, "objectKey");
        this.objectKey = str;
        this.project = artwork;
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
        if (!DF.c(this.objectKey, decodedEntry.objectKey) || !DF.c(this.project, decodedEntry.project) || !DF.c(this.preview, decodedEntry.preview)) {
            return false;
        }
        return true;
    }

    /**
     * Folds with 31 over the same three fields that equals compares: (objectKey*31 + project)*31 +
     * preview.
     */
    public final int hashCode() {
        return this.preview.hashCode() + ((this.project.hashCode() + (this.objectKey.hashCode() * 31)) * 31);
    }

    public final String toString() {
        String str = this.objectKey;
        Artwork artwork = this.project;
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
