/*
 * Declares a transform of an image resource to a target width and height.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

public interface ViewTransformer<T> extends CacheKey {
    ImageResource transform(Context context, ImageResource resource, int width, int height);
}
