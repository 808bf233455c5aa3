/*
 * Immutable record of a peer id, a nickname and a host flag, compared by all three fields. The
 * four-argument constructor takes its arguments in a different order, builds the record from
 * deserialized values and rejects input that lacks any field.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

@StabilityInferred(parameters = 1)
public final class CollaborationMember {
    public final String peerId;
    public final String nickname;
    public final boolean isHost;

    public CollaborationMember(String peerId, String nickname, boolean isHost) {
        Intrinsics.checkNotNullParameter(peerId, "peerId");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        this.peerId = peerId;
        this.nickname = nickname;
        this.isHost = isHost;
    }

    public static final CollaborationMemberCompanion Companion = new CollaborationMemberCompanion();

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CollaborationMember)) return false;
        CollaborationMember other = (CollaborationMember) o;
        if (!Intrinsics.areEqual(this.peerId, other.peerId)) return false;
        if (!Intrinsics.areEqual(this.nickname, other.nickname)) return false;
        return this.isHost == other.isHost;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain: (peerId·31 + nickname)·31 + the host hash, where
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        int result = (this.peerId.hashCode() * 31 + this.nickname.hashCode()) * 31;
        return Boolean.hashCode(this.isHost) + result;
    }

    @Override
    public final String toString() {
        String str = "CollaborationMember(peerId=" + this.peerId + ", nickname=" + this.nickname + ", isHost=" + this.isHost + ")";
        return str;
    }

    // Deserialization constructor; all three fields must have been read.
    public CollaborationMember(String peerId, boolean isHost, String nickname, int seenFields) {
        // Only the low three bits of seenFields are checked, and all three must be set: 5 (binary
        // 101) lacks one and throws, while 7 or 15 passes because the higher bits are masked off.
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, CollaborationMemberSerializer.descriptor);
            // If the call above ever returned, throw null would raise a NullPointerException, so
            // no object is built from partial data.
            throw null;
        }
        this.peerId = peerId;
        this.nickname = nickname;
        this.isHost = isHost;
    }
}
