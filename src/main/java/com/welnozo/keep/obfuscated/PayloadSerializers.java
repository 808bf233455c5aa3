/*
 * Provides RemoteCursorSerializer.INSTANCE as the serializer for RemoteCursor.
 */
package com.welnozo.keep.obfuscated;

public final class PayloadSerializers {
    @SerializerAccessor
    public final StateChannel<RemoteCursor> serializer() {
        return RemoteCursorSerializer.INSTANCE;
    }
}
