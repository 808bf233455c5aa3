/*
 * Looks up and stores bitmaps by cache key, and trims the cache to a size.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap

interface BitmapCache {
    fun lookup(key: ImageCacheKey): ImageCacheValue?

    fun trimToSize(bitmapSize: Int)

    fun put(key: ImageCacheKey, value: Bitmap, extras: Map<*, *>)
}
