/*
 * Companion accessor that returns the single CollaborationMemberSerializer instance for
 * CollaborationMember.
 */
package com.welnozo.keep.obfuscated;

import kotlinx.serialization.KSerializer;

public final class CollaborationMemberCompanion {
    public final KSerializer<CollaborationMember> serializer() {
        return CollaborationMemberSerializer.INSTANCE;
    }
}
