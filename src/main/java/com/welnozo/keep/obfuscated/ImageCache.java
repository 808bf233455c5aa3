package com.welnozo.keep.obfuscated;

import android.util.LruCache;

/**
 * Preview image bytes of saved artworks, keyed by file name. ArtworkStorage.invalidate clears it
 * so that a rewritten preview is read again.
 */
public final class ImageCache {
    public static final LruCache<String, byte[]> shared = new LruCache<String, byte[]>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    };
}
