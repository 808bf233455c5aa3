/*
 * Value key made of an id, a byte payload and options. Equality and hashing use the payload's byte
 * contents, not the array identity.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;

public final class CacheKey extends TransportContextBase {
    public final String id;
    public final byte[] payload;
    public final BackendType options;

    public CacheKey(String id, byte[] payload, BackendType options) {
        this.id = id;
        this.payload = payload;
        this.options = options;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportContextBase) {
            TransportContextBase transportContextBase = (TransportContextBase) obj;
            // id and options must be non-null, since equals and hashCode dereference both.
            if (this.id.equals(((CacheKey) transportContextBase).id)) {
                CacheKey cacheKey = (CacheKey) transportContextBase;
                if (Arrays.equals(this.payload, cacheKey.payload) && this.options.equals(cacheKey.options)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds in each field by XOR and then multiplies by 1000003: ((h(id) ^ 1000003) * 1000003
        // ^ h(payload)) * 1000003 ^ h(options). These are the same three fields that equals
        // compares.
        return ((((this.id.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.payload)) * 1000003) ^ this.options.hashCode();
    }
}
