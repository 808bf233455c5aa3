package com.welnozo.keep.obfuscated;

@ProviderAnnotation
public final class LegacyReplaceAllOpPayload {
    @NonNull2
    public static final SerializerHolder7 Companion = new SerializerHolder7();
    public final int fromColorIndex;
    public final int toColorIndex;

    /**
     * Bit 0 of seenMask marks fromColorIndex as read and bit 1 marks toColorIndex. Both are
     * required, so a mask of 1 or 2 fails here.
     */
    public LegacyReplaceAllOpPayload(int seenMask, int fromColorIndex, int toColorIndex) {
        if (3 != (seenMask & 3)) {
            ColorIdUtils.throwMissingFields(LegacyReplaceAllOpPayloadSerializer.descriptor, seenMask, 3);
            // This only ends the branch for the compiler. If it is ever reached, it throws
            // NullPointerException.
            throw null;
        }
        this.fromColorIndex = fromColorIndex;
        this.toColorIndex = toColorIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LegacyReplaceAllOpPayload)) return false;
        LegacyReplaceAllOpPayload that = (LegacyReplaceAllOpPayload) other;
        return this.fromColorIndex == that.fromColorIndex && this.toColorIndex == that.toColorIndex;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * fromColorIndex + toColorIndex, using the same two fields as equals.
        return Integer.hashCode(this.toColorIndex) + (Integer.hashCode(this.fromColorIndex) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LegacyReplaceAllOpPayload(fromColorIndex=");
        sb.append(this.fromColorIndex);
        sb.append(", toColorIndex=");
        return StringFormatter.finish(sb, ")", this.toColorIndex);
    }
}
