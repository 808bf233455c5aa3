/*
 * Supplies the serializer for StrokeUpdate values by returning one shared instance.
 */
package com.welnozo.keep.obfuscated;

public final class SerializerCompanion {
    @NonNull2
    public final KSerializer<StrokeUpdate> serializer() {
        return ReplaceAllOpPayloadSerializer.INSTANCE;
    }
}
