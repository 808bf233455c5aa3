/*
 * Holds the shared image-loading collaborators on top of the application context. The constructor
 * stores each one as passed, except the RegistrySupplier, which is wrapped in a LazyRegistry.
 * getRegistry() then reads the component registry through that wrapper. requestManager is the only
 * non-final field, and the constructor leaves it unset.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.collection.ArrayMap;

import java.util.List;

public final class AppContextWrapper extends ContextWrapper {
    public static final DefaultOptions DEFAULT_OPTIONS;
    public final ByteStringFactory byteStringFactory;
    public final BitmapPoolProvider bitmapPool;
    public final List components;
    public final ArrayMap loaderCache;
    public final ListCallback logger;
    public final GlideAdapter glideAdapter;
    public final ArrayPool3 arrayPool;
    public final int logLevel;
    public RequestDefaults requestManager;
    public final LazyRegistry lazyRegistry;

    static {
        // One options object is built when the class loads; it has OptionSources.DEFAULT as its
        // source and is shared through the static field by every instance.
        DefaultOptions options = new DefaultOptions();
        options.source = OptionSources.DEFAULT;
        DEFAULT_OPTIONS = options;
    }

    public AppContextWrapper(Context context, ArrayPool3 arrayPool3, RegistrySupplier registrySupplier, ByteStringFactory byteStringFactory, GlideAdapter screenMessageLayout, ArrayMap arrayMap, List list, BitmapPoolProvider bitmapPoolProvider, ListCallback listCallback, int i) {
        // Passes the application context, not the given one, to the wrapper, and the given context
        // is not stored anywhere else.
        super(context.getApplicationContext());
        this.arrayPool = arrayPool3;
        this.byteStringFactory = byteStringFactory;
        this.glideAdapter = screenMessageLayout;
        this.components = list;
        this.loaderCache = arrayMap;
        this.bitmapPool = bitmapPoolProvider;
        this.logger = listCallback;
        this.logLevel = i;
        this.lazyRegistry = new LazyRegistry(registrySupplier);
    }

    /**
     * Casts whatever lazyRegistry.get() yields to ComponentRegistry, so a supplier producing
     * another type fails here with ClassCastException.
     */
    public final ComponentRegistry getRegistry() {
        return (ComponentRegistry) this.lazyRegistry.get();
    }
}
