package com.welnozo.keep.obfuscated;

public final class CollaborationMemberCompanion {
    @SerializerAccessor
    public final TypedSerializer<CollaborationMember> serializer() {
        return CollaborationMemberSerializer.INSTANCE;
    }
}
