package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.StabilityInferred;

@ProviderAnnotation
@StabilityInferred(parameters = 1)
public final class PongPayload {
    @NonNull2
    public static final SerializerHolder4 Companion = new SerializerHolder4();
    public final String nonce;
    public final double clientTime;
    public final double serverTime;

    // Bits of the mask mark which fields were supplied; absent ones take their defaults
    public PongPayload(int mask, String str, double d, double d2) {
        this.nonce = (mask & 1) == 0 ? "" : str;
        if ((mask & 2) == 0) {
            this.clientTime = 0.0;
        } else {
            this.clientTime = d;
        }
        if ((mask & 4) == 0) {
            this.serverTime = 0.0;
        } else {
            this.serverTime = d2;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PongPayload)) {
            return false;
        }
        final PongPayload pongPayload = (PongPayload)o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This agrees
        // with Double.hashCode.
        return Intrinsics.areEqual((Object)this.nonce, (Object)pongPayload.nonce) && Double.compare(this.clientTime, pongPayload.clientTime) == 0 && Double.compare(this.serverTime, pongPayload.serverTime) == 0;
    }

    @Override
    public final int hashCode() {
        return (this.nonce.hashCode() * 31 + Double.hashCode(this.clientTime)) * 31 + Double.hashCode(this.serverTime);
    }

    @Override
    public final String toString() {
        return "PongPayload(nonce=" + this.nonce + ", clientTime=" + this.clientTime + ", serverTime=" + this.serverTime + ")";
    }

    /**
     * All three values are used as given, with no defaults.
     */
    public PongPayload(String str, double d, double d2) {
        this.nonce = str;
        this.clientTime = d;
        this.serverTime = d2;
    }
}
