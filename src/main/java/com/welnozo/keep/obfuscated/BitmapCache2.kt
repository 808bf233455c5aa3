/*
 * Cache contract: look up entries by key, store bitmaps with extras and width, and trim memory by
 * level.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap

interface BitmapCache2 {
  fun getEntry(key: ImageCacheKey): ImageCacheValue?

  fun putBitmap(
    key: ImageCacheKey,
    bitmap: Bitmap,
    extras: Map<String, String>,
    cacheWidth: Int
  )

  fun trimMemory(level: Int)
}
