/*
 * Value type for a vote made of a count, a color and a bead id that may be null, with equality,
 * hashing and text form over all three fields.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class Vote {
    public final int count;
    public final int color;
    public final String beadId;

    public Vote(int count, int color, String beadId) {
        this.count = count;
        this.color = color;
        this.beadId = beadId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Vote)) {
            return false;
        }
        Vote vote = (Vote) obj;
        // The int fields are checked before the string; a null beadId equals only another null.
        if (this.count != vote.count) {
            return false;
        }
        if (this.color != vote.color) {
            return false;
        }
        return Intrinsics.areEqual(this.beadId, vote.beadId);
    }

    @Override
    public final int hashCode() {
        // 31-multiplier fold with 0 for a null beadId, e.g. count 2, color 3 and a null id give
        // (2*31+3)*31 = 2015.
        int countHash = Integer.hashCode(this.count) * 31;
        int colorHash = (countHash + Integer.hashCode(this.color)) * 31;
        String beadId = this.beadId;
        return colorHash + (beadId == null ? 0 : beadId.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("Vote(count=").append(this.count).append(", color=")
                .append(this.color).append(", beadId=").append(this.beadId).append(")").toString();
    }
}
