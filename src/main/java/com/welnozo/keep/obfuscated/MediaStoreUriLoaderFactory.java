/*
 * Model loader for media store Uris: handles accepts them only on API 29 or later, and
 * buildLoadData wraps each one in a UriKey plus a UriDataFetcher. The fetcher receives both
 * delegate loaders, the requested size, the options and the data class.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class MediaStoreUriLoaderFactory implements ModelLoader {
    public final Context context;
    public final ModelLoader uriLoader;
    public final ModelLoader fileLoader;
    public final Class dataClass;

    public MediaStoreUriLoaderFactory(Context context, ModelLoader uriLoader, ModelLoader fileLoader, Class dataClass) {
        // Keeps the application context rather than the one passed in, so a long-held loader does
        // not keep, for example, an activity alive.
        this.context = context.getApplicationContext();
        this.uriLoader = uriLoader;
        this.fileLoader = fileLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean handles(Object model) {
        return Build.VERSION.SDK_INT >= 29 && CollectionUtils.isMediaStoreUri(((Uri)model));
    }

    @Override
    public final ResourceHolder buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri)model;
        return new ResourceHolder(new UriKey(uri), new UriDataFetcher(this.context, this.uriLoader, this.fileLoader, uri, width, height, options, this.dataClass));
    }
}
