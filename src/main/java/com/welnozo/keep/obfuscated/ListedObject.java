/*
 * Immutable value pairing a required key with an optional last-modified time. It is compared,
 * hashed and printed by both fields.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ListedObject {
    public final String key;

    public final Long lastModifiedMs;

    public ListedObject(String key, Long lastModifiedMs) {
        // Throws when key is null; lastModifiedMs may be null.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.lastModifiedMs = lastModifiedMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListedObject)) {
            return false;
        }
        ListedObject listedObject = (ListedObject) obj;
        // Two objects are equal only when their keys match and their times are both null or equal.
        return Intrinsics.areEqual(this.key, listedObject.key) && Intrinsics.areEqual(this.lastModifiedMs, listedObject.lastModifiedMs);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.key.hashCode();
        Long l = this.lastModifiedMs;
        // A null time adds 0, so the result is key.hashCode() * 31.
        return hashCode * 31 + (l == null ? 0 : l.hashCode());
    }

    @Override
    public final String toString() {
        return "ListedObject(key=" + this.key + ", lastModifiedMs=" + this.lastModifiedMs + ")";
    }
}
