/*
 * Returns the shared BeadUsagePayloadSerializer instance as the StateChannel for BeadUsagePayload.
 */
package com.welnozo.keep.obfuscated;

public final class ResponseSerializers
{

    @NonNull
    public final StateChannel<BeadUsagePayload> serializer()
    {
        return BeadUsagePayloadSerializer.INSTANCE;
    }
}
