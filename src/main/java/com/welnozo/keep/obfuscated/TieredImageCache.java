/*
 * Two-level image cache: lookups try primary and fall back on a miss, and memory trims pass the
 * same level to both levels. Writes go to primary only, with the key's options and the value's
 * metadata passed through toReadOnlyMap.
 */
package com.welnozo.keep.obfuscated;

public final class TieredImageCache implements CacheListener {
    public final BitmapCache primary;
    public final BitmapCache2 fallback;

    public TieredImageCache(BitmapCache primary, BitmapCache2 fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public final ImageCacheValue get(ImageCacheKey key) {
        ImageCacheValue current = this.primary.lookup(key);
        return current != null ? current : this.fallback.getEntry(key);
    }

    @Override
    public final void trimMemory(int level) {
        this.primary.trimToSize(level);
        this.fallback.trimMemory(level);
    }

    @Override
    public final void put(ImageCacheKey key, ImageCacheValue imageCacheValue) {
        key = new ImageCacheKey(key.sourceId, Utf8CodecUtils.toReadOnlyMap(key.options));
        this.primary.putWithMetadata(key, imageCacheValue.bitmap, Utf8CodecUtils.toReadOnlyMap(imageCacheValue.metadata));
    }
}
