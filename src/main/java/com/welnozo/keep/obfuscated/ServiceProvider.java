/*
 * Resolves factories by name on demand and caches them. get finds a provider in the
 * DownloadCallback registry, builds the factory with a ServiceContext made from the bundle, and
 * keeps it in a map. Because get is synchronized, concurrent callers never build the same factory
 * twice.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import java.util.HashMap;

public final class ServiceProvider implements FactoryRegistry {
    public final ServiceBundle config;
    public final DownloadCallback registry;
    public final HashMap cache = new HashMap();

    public ServiceProvider(Context context, ServiceBundle serviceBundle) {
        DownloadCallback download = new DownloadCallback(context, 6);
        this.registry = download;
        this.config = serviceBundle;
    }

    @Override
    public final synchronized Factory get(String str) {
        Factory place;
        // Checking containsKey means any cached entry is returned straight away without consulting
        // the registry.
        if (this.cache.containsKey(str)) {
            return (Factory) this.cache.get(str);
        }
        FactoryProvider factory = this.registry.findFactory(str);
        // A name with no provider is not cached, so every later call for it looks it up again.
        if (factory == null) {
            place = null;
        } else {
            ServiceBundle config = this.config;
            place = factory.create(new ServiceContext(config.context, config.primaryStore, config.secondaryStore, str));
            this.cache.put(str, place);
        }
        return place;
    }
}
