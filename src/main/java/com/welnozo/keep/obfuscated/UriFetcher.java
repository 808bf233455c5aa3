/*
 * Declares fetching a result for a given Uri, with a type parameter.
 */
package com.welnozo.keep.obfuscated;

import android.net.Uri;

public interface UriFetcher<Data> {
    UriFetchResult fetch(Uri uri);
}
