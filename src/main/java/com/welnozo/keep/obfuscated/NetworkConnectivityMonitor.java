/*
 * Process-wide monitor that registers one default-network callback with ConnectivityManager when
 * at least one listener is present. getInstance creates the single instance from the application
 * context. The constructor wires a ConnectivityManager supplier and a ListenerNotifier bound to
 * this monitor into an ObserverSession, and register uses that session's supplier and observer.
 * The registered flag stops register from adding the callback twice and stays false if
 * registration throws.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import java.util.HashSet;

public final class NetworkConnectivityMonitor {
    /**
     * Volatile so that the double-checked read in getInstance sees a fully built instance.
     */
    public static volatile NetworkConnectivityMonitor INSTANCE;
    public final HashSet callbacks;
    public final ObserverSession monitor;
    /**
     * True only after registerDefaultNetworkCallback has returned without throwing.
     */
    public boolean registered;

    public NetworkConnectivityMonitor(final Context context) {
        callbacks = new HashSet<>();
        final ContextServiceSupplier serviceSupplier = new ContextServiceSupplier(context, 4);
        // Stored as the session's owner; register reads the ConnectivityManager from it.
        final MemoizingSupplier connectivityManager = new MemoizingSupplier(serviceSupplier);
        final ListenerNotifier listenerNotifier = new ListenerNotifier(this);
        this.monitor = new ObserverSession(connectivityManager, listenerNotifier);
    }

    public static NetworkConnectivityMonitor getInstance(final Context context) {
        if (NetworkConnectivityMonitor.INSTANCE == null) {
            synchronized (NetworkConnectivityMonitor.class) {
                if (NetworkConnectivityMonitor.INSTANCE == null) {
                    // Uses the application context, so the singleton does not keep whichever
                    // context the first caller passed in.
                    NetworkConnectivityMonitor.INSTANCE = new NetworkConnectivityMonitor(context.getApplicationContext());
                }
            }
        }
        return NetworkConnectivityMonitor.INSTANCE;
    }

    public final void register() {
        if (!this.registered) {
            // With no listeners, register returns without touching ConnectivityManager.
            if (!this.callbacks.isEmpty()) {
                final ObserverSession session = this.monitor;
                final MemoizingSupplier connectivitySupplier = session.owner;
                final ConnectivityManager connectivityManager = (ConnectivityManager) connectivitySupplier.get();
                final Network network = connectivityManager.getActiveNetwork();
                boolean registered = false;
                final boolean b = network != null;
                // Seeds the session with whether a default network exists right now, before any
                // callback arrives.
                session.attached = b;
                try {
                    final ConnectivityManager connectivityManager2 = (ConnectivityManager) connectivitySupplier.get();
                    connectivityManager2.registerDefaultNetworkCallback(session.observer);
                    registered = true;
                } catch (final RuntimeException ex) {
                    // Level 5 is Log.WARN; the failure is logged only when that tag allows
                    // warnings, and is otherwise dropped.
                    if (Log.isLoggable("ConnectivityMonitor", 5)) {
                        Log.w("ConnectivityMonitor", "Failed to register callback", ex);
                    }
                }
                // Stays false on failure, so a later register call tries again.
                this.registered = registered;
            }
        }
    }
}
