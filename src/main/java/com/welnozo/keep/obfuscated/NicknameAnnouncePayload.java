package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.StabilityInferred;

@SerializableModel
@StabilityInferred(parameters = 1)
public final class NicknameAnnouncePayload {
    @CompanionInstance
    public static final NicknameAnnouncePayloadCompanion Companion = new NicknameAnnouncePayloadCompanion();
    public final String nickname;

    // Deserialization constructor: the nickname bit must be set in seenFields.
    public NicknameAnnouncePayload(int seenFields, String nickname) {
        // Bit 0 of seenFields marks nickname as present. For example, 0 or 2 throws, while 1 or 3
        // passes.
        if (1 != (seenFields & 1)) {
            RuntimeChecks.throwMissingFieldException(NicknameAnnouncePayloadSerializer.descriptor, seenFields, 1);
            // Ends the branch in case the helper returns, so nickname is never assigned on this
            // path.
            throw null;
        }
        this.nickname = nickname;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NicknameAnnouncePayload)) {
            return false;
        }
        NicknameAnnouncePayload other = (NicknameAnnouncePayload) o;
        if (!Intrinsics.areEqual(nickname, other.nickname)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // nickname is dereferenced without a null check.
        return nickname.hashCode();
    }

    @Override
    public final String toString() {
        return CodeOutlines.appendAndFinish(new StringBuilder("NicknameAnnouncePayload(nickname="), nickname, ")");
    }

    /**
     * Rejects a null nickname. The seenFields constructor does not check for null.
     */
    public NicknameAnnouncePayload(String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        this.nickname = nickname;
    }
}
