/*
 * Wraps a connections client that sends bytes and files to a remote endpoint and exposes discovery
 * and advertising state. The constructor builds the client, attaches a registry shared per client
 * key, seeds two mutable states (an empty list for discovery, an idle result for advertising) with
 * derived views, and finally creates three listeners that each receive this instance. sendBytes
 * and sendFile each wrap their data in a payload with a random id and run the same execute
 * request; only sendBytes reports the outcome to a callback.
 */
package com.welnozo.keep.obfuscated;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.collection.ArrayMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.UUID;

public final class NearbyConnections {
    public final Advertiser advertiser;
    public final AdvertisingListener advertisingListener;
    public final DelegatingFlow2 advertisingTask;
    public final MutableState2 discoveryCallbacks;
    public final DiscoveryListener discoveryListener;
    public final DelegatingFlow2 discoveryTask;
    public LanMessageHandler payloadCallback;
    public EventSink endpointCallback;
    public EventSink connectionCallback;
    public SessionStateHandler fileSender;

    public final ConnectionListener connectionListener;

    public final ListenerFactory client;
    public final MutableState2 advertisingCallbacks;

    public NearbyConnections(Application application) {
        Intrinsics.checkNotNullParameter(application, "context");
        Context applicationContext = application.getApplicationContext();
        Preconditions.checkNotNull(applicationContext, "Context must not be null");

        ListenerFactory listenerFactory = new ListenerFactory(applicationContext, ListenerFactory.API, null, DefaultOptions.DEFAULT);

        ArrayMap instances = ListenerRegistry.INSTANCES;
        ListenerRegistry registry;
        // One shared registry per client key, created on first use.
        synchronized (ListenerRegistry.class) {
            // This runs under the class lock, so the containsKey check and the put act as one step
            // and concurrent constructors with equal keys receive the same registry.
            RegistryKey key = new RegistryKey(listenerFactory);
            Map registries = ListenerRegistry.INSTANCES;
            if (!registries.containsKey(key)) {
                registries.put(key, new ListenerRegistry());
            }
            registry = (ListenerRegistry) registries.get(key);
        }
        listenerFactory.registry = registry;

        this.client = listenerFactory;

        this.advertiser = Advertiser.DEFAULT;

        MutableState2 discoveryState = BeadProjectUtil.wrapNullable(EmptyList.INSTANCE);
        this.discoveryCallbacks = discoveryState;

        this.discoveryTask = AppContextHolder.asReadOnly(discoveryState);

        MutableState2 advertisingState = BeadProjectUtil.wrapNullable(PaintResultIdle.INSTANCE);
        this.advertisingCallbacks = advertisingState;

        this.advertisingTask = AppContextHolder.asReadOnly(advertisingState);
        // The listeners are built last, after every other field is assigned, because each is
        // handed this instance.
        this.discoveryListener = new DiscoveryListener(this);
        this.advertisingListener = new AdvertisingListener(this);
        this.connectionListener = new ConnectionListener(this);
    }

    /**
     * Sends bytes to endpointId and reports the outcome to callback: a success listener and a
     * failure listener are both added to the returned completion state on the shared default pool.
     */
    public final void sendBytes(String endpointId, byte[] bytes, Callback2 callback) {
        Intrinsics.checkNotNullParameter(endpointId, "endpointId");
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        ImmutableObjectList immutableObjectList = Payload.DEFAULT_LIST;
        // The payload id is the low 64 bits of a random UUID, so separate sends get distinct ids
        // with very high probability.
        long leastSignificantBits = UUID.randomUUID().getLeastSignificantBits();
        Payload payload = new Payload(leastSignificantBits, 1, bytes, null, null);
        ListenerFactory factory = this.client;
        factory.getClass();
        ExecuteParams executeParams = ExecuteParams.createDefault();
        executeParams.parent = new DownloadCallback(factory, endpointId, payload, 28);
        executeParams.flags = 1228;
        CompletionState completionState = factory.execute(1, executeParams.build());
        // The callback is wrapped first in a FlowHost and then in a ListenerAdapter before being
        // registered for success; failure uses its own adapter around the same callback.
        FlowHost flowHost = new FlowHost(callback, 2);
        ListenerAdapter listenerAdapter = new ListenerAdapter(flowHost, 11);
        completionState.getClass();
        TaskHandler taskHandler = SharedInstances.defaultPool;
        completionState.addSuccessListener(taskHandler, listenerAdapter);
        completionState.addFailureListener(taskHandler, new FailureCallbackAdapter(callback, 2));
    }

    /**
     * Sends a file to endpointId with no result callback; opening the descriptor throws
     * FileNotFoundException when the file cannot be opened, before any payload is created.
     */
    public final void sendFile(File file, String endpointId) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(endpointId, "endpointId");
        ImmutableObjectList immutableObjectList = Payload.DEFAULT_LIST;
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, 268435456);
        // The length is read only after open has succeeded, so a missing file never reaches this
        // point with a length of 0.
        long length = file.length();
        Uri uri = Uri.fromFile(file);
        Preconditions.checkNotNull(descriptor, "Cannot create Payload.File from null ParcelFileDescriptor.");
        Preconditions.checkNotNull(uri, "Cannot create Payload.File from null Uri");
        // The file, its descriptor, length and URI are bundled and then turned into a payload with
        // a fresh random id, as in sendBytes.
        SmallBitSet smallBitSet = new SmallBitSet(file, descriptor, length, uri);
        long leastSignificantBits = UUID.randomUUID().getLeastSignificantBits();
        Payload payload = Payload.ofFile(smallBitSet, leastSignificantBits);
        ListenerFactory factory = this.client;
        factory.getClass();
        ExecuteParams executeParams = ExecuteParams.createDefault();
        executeParams.parent = new DownloadCallback(factory, endpointId, payload, 28);
        executeParams.flags = 1228;
        // The completion state is not kept, so success or failure of this transfer is not observed
        // here.
        factory.execute(1, executeParams.build());
    }
}
