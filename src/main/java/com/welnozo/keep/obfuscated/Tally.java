/*
 * Mutable count of one bead kind, with id, name, color and count, compared, hashed and printed by
 * value.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class Tally {
    public String beadId;
    public String beadName;
    public int color;
    public int count;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Tally)) {
            return false;
        }
        Tally tally = (Tally) other;
        if (!Intrinsics.areEqual(this.beadId, tally.beadId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.beadName, tally.beadName)) {
            return false;
        }
        if (this.color != tally.color) {
            return false;
        }
        return this.count == tally.count;
    }

    /**
     * Because every field is mutable and hashed, changing one while the Tally is in a hash-based
     * collection leaves it under its old hash.
     */
    @Override
    public final int hashCode() {
        // beadId must be non-null here, while a null beadName hashes as 0. The result is
        // ((h(id)*31 + h(name))*31 + color)*31 + count.
        int hash = (this.beadId.hashCode() * 31 + (this.beadName == null ? 0 : this.beadName.hashCode())) * 31;
        int withColor = (hash + Integer.hashCode(this.color)) * 31;
        return Integer.hashCode(this.count) + withColor;
    }

    @Override
    public final String toString() {
        String str = this.beadId;
        String str2 = this.beadName;
        int i = this.color;
        int i2 = this.count;
        return "Tally(beadId=" + str + ", beadName=" + str2 + ", color=" + i + ", count=" + i2 + ")";
    }
}
