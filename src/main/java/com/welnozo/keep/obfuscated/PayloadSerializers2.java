package com.welnozo.keep.obfuscated;

public final class PayloadSerializers2 {
    /**
     * Always returns the same shared serializer instance.
     */
    @NonNull2
    public final StateChannel<PingMessage> serializer() {
        return PingMessageSerializer.INSTANCE;
    }
}
