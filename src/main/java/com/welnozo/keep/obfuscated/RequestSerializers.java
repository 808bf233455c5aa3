/*
 * Returns the shared NicknameAnnouncePayloadSerializer instance as the StateChannel for
 * NicknameAnnouncePayload.
 */
package com.welnozo.keep.obfuscated;

public final class RequestSerializers {

    @NonNull
    public final StateChannel<NicknameAnnouncePayload> serializer() {
        return NicknameAnnouncePayloadSerializer.INSTANCE;
    }
}
