package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.StabilityInferred;

@SerializableClass
@StabilityInferred(parameters = 1)
public final class SessionHelloPayload
{

    /**
     * Provides the serializer for this type.
     */
    @NonNullValue
    public static final SerializerProvider Companion = new SerializerProvider();

    public final String roomCode;
    public final String projectName;
    public final long revision;
    public final int gridWidth;
    public final int gridHeight;

    // Used by the generated serializer; all five fields must have been read.
    public SessionHelloPayload(int seenMask, int gridWidth, int gridHeight, long revision, String roomCode, String projectName)
    {
        // Each of the five fields sets one bit in seenMask, so all five low bits (0x1f) must be
        // set. For example, a mask of 0b01111 means one field was never read and throws.
        if (31 != (seenMask & 0x1f)) {
            SerializationErrors.throwMissingFields(SessionHelloPayloadSerializer.descriptor, seenMask, 31);
            // throw null ensures the constructor never completes, even if the helper returns.
            throw null;
        }
        // Unlike the public constructor, this path does not null-check roomCode or projectName.
        this.roomCode = roomCode;
        this.projectName = projectName;
        this.revision = revision;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
    }

    /**
     * Compares the same five fields that hashCode mixes, so equal payloads hash equally.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionHelloPayload)) {
            return false;
        }
        SessionHelloPayload other = (SessionHelloPayload) obj;
        if (!Checks.areEqual(this.roomCode, other.roomCode)) {
            return false;
        }
        if (!Checks.areEqual(this.projectName, other.projectName)) {
            return false;
        }
        if (this.revision != other.revision) {
            return false;
        }
        if (this.gridWidth != other.gridWidth) {
            return false;
        }
        return this.gridHeight == other.gridHeight;
    }

    @Override
    public final int hashCode() {
        int roomHash = this.roomCode.hashCode();
        int result = HashHelpers.mixString(roomHash * 31, 31, this.projectName);
        int withRevision = Long.hashCode(this.revision) + result;
        int withWidth = ModelHelpers.mixInt(this.gridWidth, withRevision * 31, 31);
        return withWidth + Integer.hashCode(this.gridHeight);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SessionHelloPayload(roomCode=");
        sb.append(this.roomCode);
        sb.append(", projectName=");
        sb.append(this.projectName);
        sb.append(", revision=");
        sb.append(this.revision);
        sb.append(", gridWidth=");
        sb.append(this.gridWidth);
        sb.append(", gridHeight=");
        return ModelHelpers.finishWithInt(sb, ")", this.gridHeight);
    }

    /**
     * roomCode and projectName must be non-null.
     */
    public SessionHelloPayload(int gridWidth, int gridHeight, long revision, String roomCode, String projectName)
    {
        super();
        Checks.checkNotNullParameter(roomCode, "roomCode");
        Checks.checkNotNullParameter(projectName, "projectName");
        this.roomCode = roomCode;
        this.projectName = projectName;
        this.revision = revision;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
    }
}
