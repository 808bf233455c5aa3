/*
 * Serializable value holding a color id, a code string and an optional hex string, with equality
 * over all three fields. Its constructor takes a presence bitmask first: bits 1 and 2 must both be
 * set, and bit 4 says whether hex was supplied.
 */
package com.welnozo.keep.obfuscated;

@KotlinSerializable
public final class BeadUsagePayload {
    @NonNull2
    public static final ResponseSerializers Companion = new ResponseSerializers();

    public final int colorId;

    public final String code;

    public final String hex;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BeadUsagePayload)) {
            return false;
        }
        BeadUsagePayload beadUsagePayload = (BeadUsagePayload) obj;
        return this.colorId == beadUsagePayload.colorId && Intrinsics.areEqual(this.code, beadUsagePayload.code) && Intrinsics.areEqual(this.hex, beadUsagePayload.hex);
    }

    @Override
    public final int hashCode() {
        // The hash of colorId is multiplied by 31 and combined with code through combineHash. The
        // hash of hex is then added, or 0 when hex is null.
        int m = BooleanHashUtils.combineHash(Integer.hashCode(this.colorId) * 31, 31, this.code);
        String str = this.hex;
        return m + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BeadUsagePayload(colorId=");
        sb.append(this.colorId);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", hex=");
        return StringFormatter.appendValue(sb, this.hex, ")");
    }

    public BeadUsagePayload(int i, int i2, String str, String str2) {
        // Example: mask 3 leaves hex null and mask 7 stores str2. Mask 5 lacks bit 2, so
        // throwMissingFields is called with the descriptor and the required mask 3.
        if (3 != (i & 3)) {
            ColorIdUtils.throwMissingFields(BeadUsagePayloadSerializer.descriptor, i, 3);
            // If throwMissingFields ever returns, throw null raises a NullPointerException, so
            // construction still cannot finish.
            throw null;
        }
        this.colorId = i2;
        this.code = str;
        if ((i & 4) == 0) {
            this.hex = null;
        } else {
            this.hex = str2;
        }
    }
}
