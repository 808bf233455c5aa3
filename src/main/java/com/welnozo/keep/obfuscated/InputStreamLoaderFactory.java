/*
 * Fetcher factory for InputStream data: each create call wraps the given stream together with the
 * one shared ArrayPool3 in a new TypedWrapper.
 */
package com.welnozo.keep.obfuscated;

import java.io.InputStream;

public final class InputStreamLoaderFactory implements Fetcher.FetcherFactory {
    public final ArrayPool3 cache;

    public InputStreamLoaderFactory(ArrayPool3 arrayPool3) {
        this.cache = arrayPool3;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final Fetcher create(Object obj) {
        // Passing anything that is not an InputStream fails here with a ClassCastException.
        return new TypedWrapper((InputStream) obj, this.cache);
    }
}
