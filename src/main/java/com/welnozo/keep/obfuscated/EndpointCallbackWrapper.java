/*
 * Adapts connection lifecycle events in one of two modes, chosen by the constructor used. Mode 0
 * serves a NearbyConnections owner: it accepts every initiated connection, adds or removes
 * endpoint ids in the owner's advertisingCallbacks set through a compare-and-set retry loop, and
 * reports results to the owner's optional hooks and the stored callback. Mode 1 wraps another
 * EndpointLifecycleCallback, updating the ListenerFactory's endpoint bookkeeping before it
 * forwards each event unchanged.
 */
package com.welnozo.keep.obfuscated;

import com.google.android.gms.common.api.Status;

import java.util.Set;

public final class EndpointCallbackWrapper extends EndpointLifecycleCallback {
    /**
     * Set only by the constructors: 0 for a NearbyConnections owner, 1 when wrapping a delegate;
     * each method casts listener and this$0 according to this value.
     */
    public final int kind;
    /**
     * Holds the result callback in mode 0 and the ListenerFactory in mode 1.
     */
    public final Object listener;
    /**
     * Holds the NearbyConnections owner in mode 0 and the delegate callback in mode 1.
     */
    public final Object this$0;

    public EndpointCallbackWrapper(NearbyConnections nearbyConnections, Callback2 callback) {
        this.kind = 0;
        this.this$0 = nearbyConnections;
        this.listener = (LambdaBase) callback;
    }

    public EndpointCallbackWrapper(ListenerFactory listenerFactory, EndpointLifecycleCallback delegate) {
        this.kind = 1;
        this.listener = listenerFactory;
        this.this$0 = delegate;
    }

    /**
     * Only mode 1 forwards bandwidth changes; mode 0 ignores them.
     */
    @Override
    public void onBandwidthChanged(String endpointId, BandwidthDetails payload) {
        switch (this.kind) {
            case 1:
                ((EndpointLifecycleCallback) this.this$0).onBandwidthChanged(endpointId, payload);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onConnectionInitiated(String endpointId, ConnectionDetails info) {
        switch (this.kind) {
            case 0:
                // Mode 0 accepts without looking at info, handing the owner's advertisingListener
                // to acceptConnection.
                Intrinsics.checkNotNullParameter(endpointId, "endpointId");
                NearbyConnections nearbyConnections = (NearbyConnections) this.this$0;
                nearbyConnections.client.acceptConnection(endpointId, nearbyConnections.advertisingListener);
                return;
            default:
                // Only incoming connections are registered with the factory; outgoing ones are
                // forwarded without registration.
                if (info.incoming) {
                    ((ListenerFactory) this.listener).addEndpoint(endpointId);
                }
                ((EndpointLifecycleCallback) this.this$0).onConnectionInitiated(endpointId, info);
                return;
        }
    }

    @Override
    public final void onConnectionResult(String endpointId, ConnectionOutcome result) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(endpointId, "endpointId");
                boolean z = true;
                // Status code 0 is success; any other code, positive or negative, counts as
                // failure on this path.
                if (((Status) result.status).a != 0) {
                    z = false;
                }
                NearbyConnections nearbyConnections = (NearbyConnections) this.this$0;
                if (z) {
                    ObservableValue endpoints = nearbyConnections.advertisingCallbacks;
                    // Re-reads the set on each attempt and retries until compareAndSet wins, so a
                    // change made between the read and the swap is not overwritten.
                    while (true) {
                        Object value = endpoints.getValue();
                        if (endpoints.compareAndSet(value, SetOps.plus((Set) value, endpointId))) {
                            break;
                        }
                    }
                }
                // The owner's hook is optional and runs on success and failure alike, always with
                // TRUE as its third argument; the stored callback then gets the same outcome.
                EventSink eventSink = nearbyConnections.endpointCallback;
                if (eventSink != null) {
                    eventSink.invoke(endpointId, Boolean.valueOf(z), Boolean.TRUE);
                }
                ((Callback2) ((LambdaBase) this.listener)).invoke(Boolean.valueOf(z));
                return;
            default:
                // Mode 1 drops the endpoint only for positive status codes, so a negative code
                // leaves it registered before the result is forwarded.
                if (((Status) result.status).a > 0) {
                    ListenerFactory.removeEndpoint((ListenerFactory) this.listener, endpointId);
                }
                ((EndpointLifecycleCallback) this.this$0).onConnectionResult(endpointId, result);
                return;
        }
    }

    @Override
    public final void onDisconnected(String endpointId) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(endpointId, "endpointId");
                NearbyConnections nearbyConnections = (NearbyConnections) this.this$0;
                ObservableValue endpoints = nearbyConnections.advertisingCallbacks;
                // Same retry loop as on a successful connection, here removing the id.
                while (true) {
                    Object value = endpoints.getValue();
                    if (endpoints.compareAndSet(value, SetOps.minus((Set) value, endpointId))) {
                        break;
                    }
                }
                // The disconnect hook is optional; without it the method ends after the set
                // update.
                LobbyAction lobbyAction = nearbyConnections.fileSender;
                if (lobbyAction != null) {
                    lobbyAction.invoke(endpointId);
                    return;
                }
                return;
            default:
                // The endpoint is unregistered before forwarding, so the factory stops tracking it
                // even if the delegate then throws.
                ListenerFactory.removeEndpoint((ListenerFactory) this.listener, endpointId);
                ((EndpointLifecycleCallback) this.this$0).onDisconnected(endpointId);
                return;
        }
    }
}
