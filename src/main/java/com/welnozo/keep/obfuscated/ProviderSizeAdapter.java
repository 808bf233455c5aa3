/*
 * Size-bounded cache of CachedResource values that weighs each entry by its reported size and, on
 * eviction, hands the evicted resource to the parent engine's recycler.
 */
package com.welnozo.keep.obfuscated;

public final class ProviderSizeAdapter extends SizeBoundedCache implements ResourceMemoryCache {
    public ResourceEngine parent;

    @Override
    public final int sizeOf(Object obj) {
        CachedResource resource = (CachedResource) obj;
        // A null value still weighs 1, so it counts against the bound.
        if (resource == null) {
            return 1;
        }
        return resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        CacheKey2 key = (CacheKey2) obj;
        CachedResource value = (CachedResource) obj2;
        ResourceEngine engine = this.parent;
        // Nothing is recycled while parent is unset, or when the evicted value is null.
        if (engine != null && value != null) {
            engine.recycler.recycle(value, true);
        }
    }

    public ProviderSizeAdapter(long j) {
        super(j);
    }
}
