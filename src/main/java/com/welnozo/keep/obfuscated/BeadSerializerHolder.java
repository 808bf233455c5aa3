/*
 * Supplies the serializer for GridSnapshotEnvelope by returning the shared
 * GridSnapshotEnvelopeSerializer.INSTANCE.
 */
package com.welnozo.keep.obfuscated;

public final class BeadSerializerHolder {

    @SerializerAccessor
    public final StateChannel<GridSnapshotEnvelope> serializer() {
        return GridSnapshotEnvelopeSerializer.INSTANCE;
    }
}
