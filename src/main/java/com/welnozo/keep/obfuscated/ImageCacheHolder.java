/*
 * Lazily creates one process-wide ImageCache, with 6 as its second constructor argument, on the
 * first request and returns that same instance to every later caller. Locking on the singleton
 * means concurrent first calls create it only once.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

public final class ImageCacheHolder {
    public static final ImageCacheHolder instance = new ImageCacheHolder();
    public ImageCache cache;

    public ImageCacheHolder() {
        this.cache = null;
    }

    public static ImageCache getCache(Context context) {
        synchronized (instance) {
            ImageCacheHolder holder = instance;
            if (holder.cache == null) {
                // Prefers the application context, whose lifetime is the whole process, and keeps
                // the given context only when getApplicationContext returns null.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                holder.cache = new ImageCache(context, 6);
            }
            ImageCache result = holder.cache;
            return result;
        }
    }
}
