/*
 * Supplies the shared MemberListSerializer instance as the serializer for MemberList.
 */
package com.welnozo.keep.obfuscated;

public final class StateSerializerProvider {
    @SerializerMarker
    public final KSerializer2<MemberList> serializer() {
        return MemberListSerializer.INSTANCE;
    }
}
