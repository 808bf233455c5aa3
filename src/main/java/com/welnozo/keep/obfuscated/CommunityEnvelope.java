/*
 * Response envelope of an integer code, a message and an optional data payload, described for
 * kotlinx.serialization by a three-element descriptor. The constructor takes a presence bitmask
 * from the deserializer and fills absent optional fields with defaults.
 */
package com.welnozo.keep.obfuscated;

@ProviderAnnotation
public final class CommunityEnvelope<T> {
    public static final PluginGeneratedSerialDescriptor DESCRIPTOR;
    @NonNull2
    public static final NullableSerializers Companion = new NullableSerializers();
    public final int code;
    public final Object data;
    public final String message;

    static {
        PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.data.CommunityEnvelope", null, 3);
        // false marks code as required; message and data are marked optional, matching the
        // defaults the constructor applies.
        descriptor.addElement("code", false);
        descriptor.addElement("message", true);
        descriptor.addElement("data", true);
        DESCRIPTOR = descriptor;
    }

    /**
     * Bit 0 of i must be set for code, or the missing fields are reported. Bit 1 picks str over ""
     * for message, and bit 2 picks obj over null for data. Example: i = 5 (binary 101) keeps code
     * and data and sets message to "".
     */
    public CommunityEnvelope(Object obj, int i, int i2, String str) {
        if (1 != (i & 1)) {
            ColorIdUtils.throwMissingFields(DESCRIPTOR, i, 1);
            throw null;
        }
        code = i2;
        if ((i & 2) == 0) {
            message = "";
        } else {
            message = str;
        }
        if ((i & 4) == 0) {
            data = null;
        } else {
            data = obj;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommunityEnvelope)) {
            return false;
        }
        CommunityEnvelope lobbyAudienceMember = (CommunityEnvelope) obj;
        int i = lobbyAudienceMember.code;
        if (code != i) {
            return false;
        }
        if (!Intrinsics.areEqual(message, lobbyAudienceMember.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(data, lobbyAudienceMember.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes code and message through combine, then adds the hash of data, or 0 when data is
        // null, in line with the null-safe checks in equals.
        int a = MathUtils2.combine(Integer.hashCode(code) * 31, 31, message);
        Object obj = this.data;
        return a + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final String toString() {
        return "CommunityEnvelope(code=" + code + ", message=" + message + ", data=" + data + ")";
    }
}
