/*
 * Binder stub for Nearby connection lifecycle callbacks. dispatchTransaction reads one typed
 * parcel per transaction code, updates two endpoint sets, and posts an event to the listener
 * holder. Code 2 adds the endpoint to pendingEndpoints. Code 3 removes it and, on success, adds it
 * to connectedEndpoints. Code 4 removes it from connectedEndpoints. releaseAll later drains both
 * sets, posting an EndpointEvent for each endpoint still held.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;

import androidx.collection.ArraySet;

import com.google.android.gms.common.api.Status;

import java.util.Iterator;

public final class ConnectionLifecycleStub extends StatusCallbackStub2 implements ConnectionLifecycleBinder, RemoteInterface4 {
    public final ListenerHolder listener;
    public final ArraySet pendingEndpoints;
    public final ArraySet connectedEndpoints;

    public ConnectionLifecycleStub(ListenerHolder listenerHolder) {
        super("com.google.android.gms.nearby.internal.connection.IConnectionLifecycleListener", 2);
        this.pendingEndpoints = new ArraySet();
        this.connectedEndpoints = new ArraySet();
        this.listener = listenerHolder;
    }

    @Override
    public final synchronized void releaseAll() {
        Iterator it = this.pendingEndpoints.iterator();
        while (it.hasNext()) {
            this.listener.post(new EndpointEvent((String) it.next(), 0));
        }
        this.pendingEndpoints.clear();
        Iterator it2 = this.connectedEndpoints.iterator();
        while (it2.hasNext()) {
            this.listener.post(new EndpointEvent((String) it2.next(), 1));
        }
        this.connectedEndpoints.clear();
    }

    @Override
    public final boolean dispatchTransaction(Parcel parcel, int i) {
        // Only codes 2 to 5 are handled and return true; any other code returns false. Each
        // handled code reads its parcel and calls enforceNoDataAvail before acting.
        if (i != 2) {
            int i2 = 0;
            if (i != 3) {
                if (i == 4) {
                    DisconnectedInfo disconnected = (DisconnectedInfo) ParcelHelper.createTyped(parcel, DisconnectedInfo.CREATOR);
                    ParcelHelper.enforceNoDataAvail(parcel);
                    synchronized (this) {
                        this.connectedEndpoints.remove(disconnected.endpointId);
                        this.listener.post(new ListenerEvent(disconnected, 1));
                    }
                } else if (i == 5) {
                    ConnectionUpdateInfo update = (ConnectionUpdateInfo) ParcelHelper.createTyped(parcel, ConnectionUpdateInfo.CREATOR);
                    ParcelHelper.enforceNoDataAvail(parcel);
                    // Update events are posted without locking because they touch neither endpoint
                    // set.
                    this.listener.post(new ListenerEvent(update, 2));
                } else {
                    return false;
                }
            } else {
                ConnectionResultInfo result = (ConnectionResultInfo) ParcelHelper.createTyped(parcel, ConnectionResultInfo.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                synchronized (this) {
                    this.pendingEndpoints.remove(result.endpointId);
                    Status status = StatusCodes.toStatus(result.statusCode);
                    // i2 serves as a success flag: it becomes 1 when status.a is zero or less, and
                    // only then is the endpoint added to connectedEndpoints. The result event is
                    // posted in every case.
                    if (status.a <= 0) {
                        i2 = 1;
                    }
                    if (i2 != 0) {
                        this.connectedEndpoints.add(result.endpointId);
                    }
                    this.listener.post(new ConnectionResultEvent(0, result, status));
                }
            }
        } else {
            ConnectionInitiatedInfo initiated = (ConnectionInitiatedInfo) ParcelHelper.createTyped(parcel, ConnectionInitiatedInfo.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            synchronized (this) {
                this.pendingEndpoints.add(initiated.endpointId);
                this.listener.post(new ListenerEvent(initiated, 0));
            }
        }
        return true;
    }
}
