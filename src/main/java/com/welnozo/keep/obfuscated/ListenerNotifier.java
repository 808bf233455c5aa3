/*
 * Connectivity listener that fans each change out to every callback registered on a
 * NetworkConnectivityMonitor, after a main-thread assertion.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;

public final class ListenerNotifier implements NetworkMonitor.Listener {
    public final NetworkConnectivityMonitor registry;

    public ListenerNotifier(NetworkConnectivityMonitor networkConnectivityMonitor) {
        this.registry = networkConnectivityMonitor;
    }

    @Override
    public final void onConnectivityChanged(boolean connected) {
        CollectionsCompat.assertMainThread();
        ArrayList listeners;
        // Copy under the lock so listeners run without holding it
        synchronized (this.registry) {
            listeners = new ArrayList<>(this.registry.callbacks);
        }
        // Callbacks added or removed while this loop runs do not affect this round, because it
        // walks the snapshot.
        for (NetworkMonitor.Listener listener : (ArrayList<NetworkMonitor.Listener>) listeners) {
            listener.onConnectivityChanged(connected);
        }
    }
}
