/*
 * Composite cache lookup key made of a CacheKey, client options and a tag. Two keys are equal only
 * when all three parts match, and the hash is computed once in the constructor.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;

public final class LookupKey {
    public final ClientOptions options;

    public final String tag;

    public final CacheKey key;
    public final int cachedHash;

    public LookupKey(CacheKey key, ClientOptions options, String tag) {
        this.key = key;
        this.options = options;
        this.tag = tag;


        // The hash is computed once from all three parts. If key or options changes its own hash
        // after construction, this key will be misplaced in hashed maps.
        this.cachedHash = Arrays.hashCode(new Object[]{key, options, tag});
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof LookupKey)) {
            return false;
        } else {
            LookupKey that = (LookupKey) other;
            if (!CoreUtils.objectsEqual(this.key, that.key)) {
                return false;
            } else if (!CoreUtils.objectsEqual(this.options, that.options)) {
                return false;
            } else {
                return CoreUtils.objectsEqual(this.tag, that.tag);
            }
        }
    }

    @Override
    public int hashCode() {
        return this.cachedHash;
    }
}
