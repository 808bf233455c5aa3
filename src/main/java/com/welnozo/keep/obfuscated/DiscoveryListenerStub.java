/*
 * Receives discovery callbacks as binder transactions, decodes each parcel payload and forwards it
 * to the holder as a ListenerEvent. dispatchTransaction chooses the payload type from the
 * transaction code and checks that no bytes remain after reading. It then updates the set of known
 * endpoint ids and posts the event while holding this object's lock. Code 2 adds an id, code 3
 * removes one, code 5 only forwards, and code 4 is read and then dropped. Any other code returns
 * false, which reports the transaction as not handled here.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;

import androidx.collection.ArraySet;

public final class DiscoveryListenerStub extends BaseBinderStub implements StatusCallback {
    /**
     * Ids of endpoints reported as found and not yet reported as lost, read and changed only
     * inside synchronized (this).
     */
    public final ArraySet endpointIds;
    public final EventListenerHolder callback;

    public DiscoveryListenerStub(EventListenerHolder holder) {
        super("com.google.android.gms.nearby.internal.connection.IDiscoveryListener", 2);
        this.endpointIds = new ArraySet();
        this.callback = holder;
    }

    @Override
    public final boolean dispatchTransaction(Parcel in, int code) {
        switch (code) {
            case 2: {
                ParcelableEndpoint endpoint =
                        (ParcelableEndpoint) ParcelHelper.createParcelable(in, ParcelableEndpoint.CREATOR);
                ParcelHelper.enforceNoDataAvail(in);
                synchronized (this) {
                    // Endpoints that come with a device but no usable id are not tracked
                    boolean isUnrecognized = endpoint.device != null
                            && (endpoint.endpointId == null
                            || "__UNRECOGNIZED_BLUETOOTH_DEVICE__".equals(endpoint.endpointId));
                    // For example, an endpoint with a device and a null id is posted but not
                    // stored, while an endpoint with no device is stored whatever its id is.
                    if (!isUnrecognized) {
                        this.endpointIds.add(endpoint.endpointId);
                    }
                    this.callback.post(new ListenerEvent(endpoint, 4));
                    return true;
                }
            }
            case 3: {
                ParcelableEntry entry =
                        (ParcelableEntry) ParcelHelper.createParcelable(in, ParcelableEntry.CREATOR);
                ParcelHelper.enforceNoDataAvail(in);
                synchronized (this) {
                    // Removal uses the entry's name as the id, so a name that is not in the set
                    // leaves the set unchanged, but the event is still posted.
                    this.endpointIds.remove(entry.name);
                    this.callback.post(new ListenerEvent(entry, 5));
                    return true;
                }
            }
            case 4: {
                ParcelableIntValue value =
                        (ParcelableIntValue) ParcelHelper.createParcelable(in, ParcelableIntValue.CREATOR);
                ParcelHelper.enforceNoDataAvail(in);
                // The int value is parsed only to consume and check the parcel, and no event is
                // posted for it.
                return true;
            }
            case 5: {
                ParcelableEndpointUpdate rec =
                        (ParcelableEndpointUpdate) ParcelHelper.createParcelable(in, ParcelableEndpointUpdate.CREATOR);
                ParcelHelper.enforceNoDataAvail(in);
                synchronized (this) {
                    this.callback.post(new ListenerEvent(rec, 3));
                    return true;
                }
            }
            default:
                return false;
        }
    }
}
