/*
 * Value object pairing a LookupKey with a Track, so the pair can serve as a map or set key through
 * equality over both fields.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;

public final class FeatureKey {
    public final LookupKey key;
    public final Track feature;

    public FeatureKey(LookupKey key, Track feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object o) {
        // A null argument or any non-FeatureKey returns false. Otherwise both fields must match
        // through Utf8CodecUtils.equalsNullSafe.
        if (o != null && (o instanceof FeatureKey)) {
            FeatureKey featureKey = (FeatureKey) o;
            return Utf8CodecUtils.equalsNullSafe(this.key, featureKey.key) && Utf8CodecUtils.equalsNullSafe(this.feature, featureKey.feature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode combines both fields in order and counts a null field as 0.
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    @Override
    public final String toString() {
        // DownloadCallback receives each field under its name and produces the final text.
        DownloadCallback helper = new DownloadCallback(this);
        helper.addField(this.key, "key");
        helper.addField(this.feature, "feature");
        return helper.toString();
    }
}
