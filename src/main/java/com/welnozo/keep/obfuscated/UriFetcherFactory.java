/*
 * Makes a UriDataFetcher only for URIs whose scheme is content, and returns null for every other
 * scheme.
 */
package com.welnozo.keep.obfuscated;

import android.net.Uri;

public final class UriFetcherFactory implements Producer3.Factory {
    @Override
    public final Producer3 create(Object obj, ImageOptions options) {
        Uri uri = (Uri) obj;
        if (Intrinsics.areEqual(uri.getScheme(), "content")) {
            return new UriDataFetcher(uri, options, 1);
        }
        return null;
    }
}
