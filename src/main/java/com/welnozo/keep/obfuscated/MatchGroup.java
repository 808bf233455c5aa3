/*
 * Value type that pairs a matched string with its index range. Equality, hashing and toString all
 * use both fields.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

/**
 * A captured group of a match: the matched value and its range in the input.
 */
public final class MatchGroup {
    public final String value;

    public final IntRange range;

    public MatchGroup(String value, IntRange range) {
        super();
        this.value = value;
        this.range = range;
    }

    @Override
    public final String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as value hash times 31 plus range hash, in line with equals; a
        // null value throws here.
        return (this.value.hashCode() * 31) + this.range.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise value and range must both match, and
        // areEqual accepts nulls.
        if (this != obj) {
            if (!(obj instanceof MatchGroup)) {
                return false;
            }
            MatchGroup matchGroup = (MatchGroup) obj;
            if (!Intrinsics.areEqual(this.value, matchGroup.value) || !Intrinsics.areEqual(this.range, matchGroup.range)) {
                return false;
            }
        }
        return true;
    }
}
