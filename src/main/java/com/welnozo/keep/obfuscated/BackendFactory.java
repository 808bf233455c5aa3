/*
 * BackendFactory uses its int variant to choose behaviour for the interfaces it implements.
 * buildLoader wraps a loader that it gets from the given FactoryRequest. create wraps a ValueState
 * in a flow adapter. get builds a TransportRuntime from a map of TransportConfig values, one per
 * BackendType. getInstance creates one WebSyncManager from the application context the first time
 * it is called, holding this object's lock while it checks and writes WebSyncManager.instance.
 * Only buildLoader and toString read variant; the other methods behave the same for every variant.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class BackendFactory implements Holder, ItemFactory, Mapper {
    /**
     * Set once at construction. Values 2 and 3 pick the Uri-keyed loaders in buildLoader, 1
     * changes toString, and any other value takes the default branches.
     */
    public final int variant;

    public BackendFactory(int i) {
        this.variant = i;
    }

    @Override
    public ResourceLoader buildLoader(FactoryRequest factory) {
        // Variant 2 asks for a Uri to AssetFileDescriptor loader and 3 for a Uri to InputStream
        // loader. Every other variant gets a UrlCacheKey to InputStream loader, and only that case
        // passes 1 instead of 0 as the adapter's second argument.
        switch (variant) {
            case 2:
                return new ModelLoaderAdapter(factory.loaderFor(Uri.class,
                        AssetFileDescriptor.class), 0);

            case 3:
                return new ModelLoaderAdapter(factory.loaderFor(Uri.class,
                        InputStream.class), 0);

            default:
                return new ModelLoaderAdapter(factory.loaderFor(UrlCacheKey.class,
                        InputStream.class), 1);
        }
    }

    @Override
    public ValueStream create(ValueState state) {
        return new SuspendFlowAdapter(new CollectFlowCoroutine(state, null));
    }

    public WebSyncManager getInstance(Context context) {
        RuntimeChecks.checkParameterNotNull(context, "context");
        WebSyncManager webSyncManager = WebSyncManager.instance;
        // Double-checked creation. The unlocked read skips the lock once the instance exists. The
        // second read inside the lock stops two threads that call this same object and both saw
        // null from each building a manager.
        if (webSyncManager == null) {
            synchronized (this) {
                webSyncManager = WebSyncManager.instance;
                if (webSyncManager == null) {
                    // The application context is kept rather than the caller's context, so the
                    // shared manager does not hold on to a short-lived context such as an
                    // activity.
                    Context appContext = context.getApplicationContext();
                    RuntimeChecks.checkExpressionNotNull(appContext, "getApplicationContext(...)");
                    webSyncManager = new WebSyncManager(appContext);
                    WebSyncManager.instance = webSyncManager;
                }
            }
        }
        return webSyncManager;
    }

    @Override
    public Object get() {
        SwitchableFactory switchableFactory = new SwitchableFactory(6);
        HashMap map = new HashMap<>();
        BackendType createBackendKey = BackendType.DEFAULT;
        Set flags = Collections.emptySet();
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT and HIGHEST each get a TransportConfig of two long values and an empty flag set.
        map.put(createBackendKey, new TransportConfig(30000L, 86400000L, flags));
        createBackendKey = BackendType.HIGHEST;
        flags = Collections.emptySet();
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(createBackendKey, new TransportConfig(1000L, 86400000L, flags));
        createBackendKey = BackendType.VERY_LOW;
        flags = Collections.emptySet();
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        // VERY_LOW is the only entry with constraints. This unmodifiable set of NETWORK_UNMETERED
        // and DEVICE_IDLE replaces the empty set fetched just above.
        flags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new NetworkConstraint[]{NetworkConstraint.NETWORK_UNMETERED, NetworkConstraint.DEVICE_IDLE})));
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(createBackendKey, new TransportConfig(86400000L, 86400000L, flags));
        // The map holds three keys at this point, so this check passes only while BackendType has
        // at most three constants.
        if (map.keySet().size() < BackendType.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new TransportRuntime(switchableFactory, map);
    }

    @Override
    public String toString() {
        // Only variant 1 has its own text. Every other variant falls back to Object's
        // class-name-and-hash string.
        switch (variant) {
            case 1:
                return "SharingStarted.Lazily";

            default:
                return super.toString();
        }
    }
}
