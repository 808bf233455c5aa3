/*
 * Immutable three-part value with null-tolerant equality and hashing. Serializing an instance only
 * succeeds when each non-null component is itself serializable.
 */
package com.welnozo.keep.obfuscated;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * A triple of values.
 */
public final class TripleValue implements Serializable {

    public final Object first;

    public final Object second;

    public final Object third;

    public TripleValue(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TripleValue)) {
            return false;
        }
        // Each position is compared with Intrinsics.areEqual, so nulls in the same position match.
        return Intrinsics.areEqual(this.first,
                ((TripleValue)o).first) && Intrinsics.areEqual(this.second, ((TripleValue)o).second) && Intrinsics.areEqual(this.third, ((TripleValue)o).third);
    }

    @Override
    public int hashCode() {
        // Null components hash as 0. For example, hashes 1, 2 and 3 give (1*31 + 2)*31 + 3 = 1026.
        int hash = (this.first ==null ? 0 :this.first.hashCode()) * 31 ;
        hash = (hash + (this.second ==null ? 0 : this.second.hashCode()) ) * 31 ;
        hash = hash +( this.third ==null ? 0 : this.third.hashCode());
        return hash;
    }


    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ", " + this.third + ')';
    }

}
