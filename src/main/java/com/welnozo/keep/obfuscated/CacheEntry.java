/*
 * Holds a byte payload together with an expiry time in milliseconds in two final fields. Equality,
 * hashing and the string form are all built from both fields, and the string form prints the
 * payload's bytes in order.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class CacheEntry {
    public final byte[] data;
    public final long expiresAtMs;

    public CacheEntry(byte[] data, long expiresAtMs) {
        this.data = data;
        this.expiresAtMs = expiresAtMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheEntry)) {
            return false;
        }
        CacheEntry cacheEntry = (CacheEntry) obj;
        if (!Intrinsics.areEqual(this.data, cacheEntry.data)) {
            return false;
        }
        return this.expiresAtMs == cacheEntry.expiresAtMs;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.expiresAtMs) + (Arrays.hashCode(this.data) * 31);
    }

    @Override
    public final String toString() {
        return "Entry(data=" + Arrays.toString(this.data) + ", expiresAtMs=" + this.expiresAtMs + ")";
    }
}
