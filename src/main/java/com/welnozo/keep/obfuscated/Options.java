/*
 * Map from option keys to values, used for request options and disk cache keys. updateDiskCacheKey
 * feeds each entry into a MessageDigest through its key's updater. getValue falls back to the
 * key's default when a key is not set. Equality and hashing delegate to the backing
 * CachedHashCodeArrayMap.
 */
package com.welnozo.keep.obfuscated;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements CacheKey2 {
    public final CachedHashCodeArrayMap entries = new CachedHashCodeArrayMap<>();

    @Override // com.welnozo.keep.obfuscated.CacheKey2
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < this.entries.size(); i++) {
            OptionKey key = (OptionKey) this.entries.keyAt(i);
            Object objValueAt = this.entries.valueAt(i);
            DigestUpdater updater = key.updater;
            // The key's id is encoded in CacheKey2.CHARSET the first time it is needed, and the
            // bytes are cached on the key for later digests.
            if (key.keyBytes == null) {
                key.keyBytes = key.id.getBytes(CacheKey2.CHARSET);
            }
            updater.updateDigest(key.keyBytes, objValueAt, messageDigest);
        }
    }

    public final Object getValue(OptionKey key) {
        ArrayMap arrayMap = this.entries;
        Object obj;
        // containsKey is checked instead of testing get for null, so a key explicitly mapped to
        // null returns null rather than its default.
        if (arrayMap.containsKey(key)) {
            obj = arrayMap.get(key);
        } else {
            obj = key.defaultValue;
        }
        return obj;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.entries.equals(((Options) obj).entries);
        }
        return false;
    }

    public final int hashCode() {
        return this.entries.hashCode();
    }

    public final String toString() {
        return "Options{values=" + this.entries + "}";
    }
}
