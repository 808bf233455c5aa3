/*
 * Callback whose behaviour is fixed by state at construction and which acts on the listener passed
 * to accept. With state 0, it hands the stored ResultHolder value, together with a TypedWrapper
 * around the stored Status, to a ResultDeliveryTarget. With state 1, it routes the stored
 * PayloadEvent for the stored endpoint to the receiver's NearbyConnections client. The payload
 * type chooses which of the client's callbacks receives it.
 */
package com.welnozo.keep.obfuscated;

import com.google.android.gms.common.api.Status;

import java.io.File;

public final class EndpointEventHandler extends ListenerNotifier {
    public final int state;
    public final Object value;
    public final Object payload;

    @Override
    public final void accept(Object obj) {
        switch (this.state) {
            case 0:
                ((ResultDeliveryTarget) obj).deliver(((ResultHolder) this.value).value, new TypedWrapper((Status) this.payload, 9));
                return;
            case 1:
                EndpointEventReceiver endpointEventReceiver = (EndpointEventReceiver) obj;
                String endpointId = ((DeviceInfoParcel) this.value).endpointId;
                PayloadEvent payloadEvent = (PayloadEvent) this.payload;
                NearbyConnections nearbyConnections = endpointEventReceiver.client;
                int i = payloadEvent.type;
                // Type 1 carries bytes for payloadCallback and type 2 carries a file for
                // connectionCallback. Other types, or missing data or callbacks, end the call
                // without any effect.
                if (i != 1) {
                    if (i == 2 && payloadEvent.fileHolder != null) {
                        InResourceRequest inResourceRequest = payloadEvent.fileHolder;
                        File file = (File) inResourceRequest.descriptor;
                        if (file != null) {
                            EventSink eventSink = nearbyConnections.connectionCallback;
                            if (eventSink != null) {
                                String name = file.getName();
                                // The callback receives the endpoint id, the file's name and the
                                // File itself.
                                eventSink.invoke(endpointId, name, file);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (payloadEvent.bytes != null) {
                    byte[] bytes = payloadEvent.bytes;
                    PeerListener peerListener = nearbyConnections.payloadCallback;
                    if (peerListener != null) {
                        // The byte array is passed on as is, together with the endpoint id taken
                        // from the DeviceInfoParcel.
                        peerListener.invoke(endpointId, bytes);
                        return;
                    }
                    return;
                }
                return;
            default:
                long startTime = ((TimeRangeParcel) this.payload).startTime;
                return;
        }
    }

    public EndpointEventHandler(int i, Object obj, Object obj2) {
        this.state = i;
        this.value = obj;
        this.payload = obj2;
    }
}
