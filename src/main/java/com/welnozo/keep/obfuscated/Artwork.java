package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Serializable record of a saved bead artwork and its stored files. equals and hashCode cover all
 * ten fields.
 */
@ProviderAnnotation
@StabilityInferred(parameters = 0)
public final class Artwork {
    @CompanionMarker
    public static final SerializerHolder2 Companion = new SerializerHolder2();
    public final long createdAt;
    public final int colorCount;
    public final int totalBeads;
    public final int gridWidth;
    public final int gridHeight;
    public final String previewImageName;
    public final String projectDataName;
    public final String originalImageName;
    public final String id;
    public final String name;

    public Artwork(int seen, String id, String name, long createdAt, int gridWidth, int gridHeight, int colorCount, int totalBeads, String previewImageName, String projectDataName, String originalImageName) {
        // 383 is 0x17F, so bits 0 to 6 (id through totalBeads) and bit 8 (projectDataName) must
        // all be set. Bits 7 and 9 are optional.
        if (383 != (seen & 383)) {
            ColorIdUtils.throwMissingFields(ArtworkSerializerDescriptor.descriptor, seen, 383);
            // Ends the branch even if throwMissingFields returns.
            throw null;
        }
        this.id = id;
        this.name = name;
        this.createdAt = createdAt;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.colorCount = colorCount;
        this.totalBeads = totalBeads;
        // When bit 0x80 is absent, previewImageName was not in the input and defaults to null.
        if ((seen & 0x80) == 0) {
            this.previewImageName = null;
        } else {
            this.previewImageName = previewImageName;
        }
        this.projectDataName = projectDataName;
        // Bit 0x200 marks originalImageName, which likewise defaults to null.
        if ((seen & 0x200) == 0) {
            this.originalImageName = null;
        } else {
            this.originalImageName = originalImageName;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Artwork)) {
            return false;
        }
        Artwork artwork = (Artwork) obj;
        String otherId = artwork.id;
        if (!Checks.areEqual(this.id, otherId)) {
            return false;
        }
        String otherName = artwork.name;
        if (!Checks.areEqual(this.name, otherName)) {
            return false;
        }
        long otherCreatedAt = artwork.createdAt;
        if (this.createdAt != otherCreatedAt) {
            return false;
        }
        if (this.gridWidth != artwork.gridWidth || this.gridHeight != artwork.gridHeight || this.colorCount != artwork.colorCount || this.totalBeads != artwork.totalBeads) {
            return false;
        }
        String otherPreviewImageName = artwork.previewImageName;
        if (!Checks.areEqual(this.previewImageName, otherPreviewImageName)) {
            return false;
        }
        String otherProjectDataName = artwork.projectDataName;
        if (!Checks.areEqual(this.projectDataName, otherProjectDataName)) {
            return false;
        }
        String ownOriginalImageName = this.originalImageName;
        String otherOriginalImageName = artwork.originalImageName;
        if (!Checks.areEqual(ownOriginalImageName, otherOriginalImageName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, kept in step with equals. A
        // null image name adds 0.
        int nameHash = HashHelper.hashWithString(this.id.hashCode() * 31, 31, this.name);
        int createdAtHash = (Long.hashCode(this.createdAt) + nameHash) * 31;
        int gridWidthHash = StringFormatter.combineHash(this.gridWidth, createdAtHash, 31);
        int gridHeightHash = StringFormatter.combineHash(this.gridHeight, gridWidthHash, 31);
        int colorCountHash = StringFormatter.combineHash(this.colorCount, gridHeightHash, 31);
        int totalBeadsHash = StringFormatter.combineHash(this.totalBeads, colorCountHash, 31);
        String preview = this.previewImageName;
        int projectDataHash = HashHelper.hashWithString((totalBeadsHash + (preview == null ? 0 : preview.hashCode())) * 31, 31, this.projectDataName);
        String original = this.originalImageName;
        return projectDataHash + (original != null ? original.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return StringFormatter.formatWithSuffix(new StringBuilder("Artwork(id=").append(this.id).append(", name=").append(this.name).append(", createdAt=")
                .append(this.createdAt).append(", gridWidth=").append(this.gridWidth).append(", gridHeight=").append(this.gridHeight).append(", colorCount=")
                .append(this.colorCount).append(", totalBeads=").append(this.totalBeads).append(", previewImageName=").append(this.previewImageName)
                .append(", projectDataName=").append(this.projectDataName).append(", originalImageName="), this.originalImageName, ")");
    }

    /**
     * Direct constructor. id, name and projectDataName must not be null, but the image names may
     * be.
     */
    public Artwork(String id, String name, long createdAt, int gridWidth, int gridHeight, int colorCount, int totalBeads, String previewImageName, String projectDataName, String originalImageName) {
        super();
        Checks.checkNotNullParameter(id, "id");
        Checks.checkNotNullParameter(name, "name");
        Checks.checkNotNullParameter(projectDataName, "projectDataName");
        this.id = id;
        this.name = name;
        this.createdAt = createdAt;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.colorCount = colorCount;
        this.totalBeads = totalBeads;
        this.previewImageName = previewImageName;
        this.projectDataName = projectDataName;
        this.originalImageName = originalImageName;
    }
}
