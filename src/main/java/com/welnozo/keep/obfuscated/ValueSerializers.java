/*
 * Hands out the shared serializer instance for RequestGridSnapshotPayload, returning the same
 * INSTANCE on each call.
 */
package com.welnozo.keep.obfuscated;

public final class ValueSerializers {
    @NonNull2
    public final StateChannel<RequestGridSnapshotPayload> serializer() {
        return RequestGridSnapshotPayloadSerializer.INSTANCE;
    }
}
