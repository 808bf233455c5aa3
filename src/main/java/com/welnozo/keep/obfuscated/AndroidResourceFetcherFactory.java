/*
 * Creates an AndroidResourceFetcher only for a Uri with the android.resource scheme, and returns
 * null for any other scheme.
 */
package com.welnozo.keep.obfuscated;

import android.net.Uri;

public final class AndroidResourceFetcherFactory implements ResourceDecoderFactory.Factory {
    public AndroidResourceFetcherFactory() {
    }

    @Override
    public final ResourceDecoderFactory create(Object data, ImageOptions imageOptions) {
        // The data must be a Uri; anything else fails here with ClassCastException.
        Uri uri = (Uri) data;
        if (!Intrinsics.areEqual(uri.getScheme(), "android.resource")) {
            return null;
        }
        return new AndroidResourceFetcher(uri, imageOptions, 2);
    }
}
