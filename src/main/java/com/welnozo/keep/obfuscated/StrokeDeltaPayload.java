package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

@ProviderAnnotation
@StabilityInferred(parameters = 0)
public final class StrokeDeltaPayload {
    @NonNull2
    public static final StrokeDeltaPayloadCompanion Companion = new StrokeDeltaPayloadCompanion();
    /**
     * Child serializers indexed by element. Only index 2 (cells) has one here.
     */
    public static final StateChannel[] CHILD_SERIALIZERS = {null, null, new ListSerializer(StrokeCellDeltaSerializer.INSTANCE, 0), null, null};
    public final String authorPeerId;
    public final List cells;
    public final boolean isUndoRevert;
    public final String revertsStrokeId;
    public final String strokeId;

    // presentFields is the bit mask of fields found in the decoded input
    public StrokeDeltaPayload(int presentFields, String strokeId, String authorPeerId, List cells, String revertsStrokeId, boolean isUndoRevert) {
        // Bits 0 to 2 (strokeId, authorPeerId, cells) are required, so mask & 7 must be 7. Mask 5
        // lacks bit 1, and throwMissingFields throws before the throw null is reached.
        if (7 != (presentFields & 7)) {
            SerializationChecks.throwMissingFields(StrokeDeltaPayloadSerializer.descriptor, presentFields, 7);
            throw null;
        }
        this.strokeId = strokeId;
        this.authorPeerId = authorPeerId;
        this.cells = cells;
        // When bit 3 is clear, revertsStrokeId is null whatever was passed. When bit 4 is clear,
        // isUndoRevert is false.
        if ((presentFields & 8) == 0) {
            this.revertsStrokeId = null;
        } else {
            this.revertsStrokeId = revertsStrokeId;
        }
        if ((presentFields & 0x10) == 0) {
            this.isUndoRevert = false;
        } else {
            this.isUndoRevert = isUndoRevert;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StrokeDeltaPayload)) {
            return false;
        }
        StrokeDeltaPayload strokeDeltaPayload = (StrokeDeltaPayload) obj;
        if (!Intrinsics.areEqual(this.strokeId, strokeDeltaPayload.strokeId) || !Intrinsics.areEqual(this.authorPeerId, strokeDeltaPayload.authorPeerId) || !Intrinsics.areEqual(this.cells, strokeDeltaPayload.cells) || !Intrinsics.areEqual(this.revertsStrokeId, strokeDeltaPayload.revertsStrokeId) || this.isUndoRevert != strokeDeltaPayload.isUndoRevert) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. A null revertsStrokeId adds 0.
        int hash = HashHelpers.addStringHash(this.strokeId.hashCode() * 31, 31, this.authorPeerId);
        int partial = (this.cells.hashCode() + hash) * 31;
        String reverts = this.revertsStrokeId;
        return Boolean.hashCode(this.isUndoRevert) + ((partial + (reverts == null ? 0 : reverts.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "StrokeDeltaPayload(strokeId=" + this.strokeId + ", authorPeerId=" + this.authorPeerId + ", cells=" + this.cells + ", revertsStrokeId=" + this.revertsStrokeId + ", isUndoRevert=" + this.isUndoRevert + ")";
    }

    /**
     * strokeId and authorPeerId must be non-null. The other fields are stored as given.
     */
    public StrokeDeltaPayload(String strokeId, String authorPeerId, List cells, String revertsStrokeId, boolean isUndoRevert) {
        Intrinsics.checkNotNullParameter(strokeId, "strokeId");
        Intrinsics.checkNotNullParameter(authorPeerId, "authorPeerId");
        this.strokeId = strokeId;
        this.authorPeerId = authorPeerId;
        this.cells = cells;
        this.revertsStrokeId = revertsStrokeId;
        this.isUndoRevert = isUndoRevert;
    }
}
