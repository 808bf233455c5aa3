package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Value type for a snapshot notice. Equality and hashing use all four fields.
 */
@ProviderAnnotation
@StabilityInferred(parameters = 1)
public final class SnapshotReadyPayload {
    public final long revision;
    public final String resourceName;
    public final long checksum;
    public final int byteCount;
    @NonNull2
    public static final SnapshotPayloadCompanion Companion = new SnapshotPayloadCompanion();

    /**
     * seen is a presence mask with 1 for revision, 2 for resourceName, 4 for checksum and 8 for
     * byteCount. For example, seen = 7 keeps the given checksum but stores byteCount as 0.
     */
    public SnapshotReadyPayload(int seen, long revision, String resourceName, long checksum, int byteCount) {
        // The first two fields are required; the others fall back to zero.
        if (3 != (seen & 3)) {
            ColorIdUtils.throwMissingFields(SnapshotReadyPayloadSerializer.descriptor, seen, 3);
            throw null;
        }
        this.revision = revision;
        this.resourceName = resourceName;
        if ((seen & 4) == 0) {
            this.checksum = 0L;
        } else {
            this.checksum = checksum;
        }
        int newByteCount = 0;
        if ((seen & 8) == 0) {
            this.byteCount = newByteCount;
        } else {
            this.byteCount = byteCount;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SnapshotReadyPayload)) {
            return false;
        }
        SnapshotReadyPayload other = (SnapshotReadyPayload) obj;
        if (this.revision != other.revision) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.resourceName, other.resourceName)) {
            return false;
        }
        if (this.checksum != other.checksum) {
            return false;
        }
        if (this.byteCount != other.byteCount) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the fields in the same order equals checks them, using multiplier 31.
        // resourceName must be non-null here.
        int i = ((Long.hashCode(this.revision) * 31) + this.resourceName.hashCode()) * 31;
        return ((i + Long.hashCode(this.checksum)) * 31) + Integer.hashCode(this.byteCount);
    }

    @Override
    public String toString() {
        return "SnapshotReadyPayload(revision=" + this.revision + ", resourceName=" + this.resourceName + ", checksum=" + this.checksum + ", byteCount=" + this.byteCount + ")";
    }
}
