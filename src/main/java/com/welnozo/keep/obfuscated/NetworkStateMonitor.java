/*
 * Tracks whether any network has internet capability and writes that answer into a shared
 * WeakNetworkMonitor. The constructor registers a NetworkStateCallback for internet-capable
 * networks, and shutdown unregisters that same callback. isRunning polls every network on demand.
 * onCapabilityChanged works out the same answer with one network's state overridden, then stores
 * it under the state object's lock.
 */
package com.welnozo.keep.obfuscated;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

public final class NetworkStateMonitor implements ShutdownHandle {
    public final ConnectivityManager connectivityManager;
    public final NetworkStateCallback callback;
    public final WeakNetworkMonitor state;

    public NetworkStateMonitor(ConnectivityManager connectivityManager, WeakNetworkMonitor state) {
        this.connectivityManager = connectivityManager;
        this.state = state;
        // The callback is created before registration and kept in a field, so shutdown can
        // unregister the exact instance that was registered.
        this.callback = new NetworkStateCallback(this);

        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

        connectivityManager.registerNetworkCallback(request, callback);
    }

    @Override
    public boolean isRunning() {
        // Stops at the first network with internet capability. A network whose capabilities come
        // back null counts as lacking internet, and an empty network list gives false.
        var networks = connectivityManager.getAllNetworks();
        boolean anyNetworkWithCapability = false;

        for (Network network : networks) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                anyNetworkWithCapability = true;
                break;
            }
        }
        return anyNetworkWithCapability;
    }

    @Override
    public void shutdown() {
        connectivityManager.unregisterNetworkCallback(callback);
    }

    /**
     * Recomputes connectivity, treating {@code network} as having the given capability state,
     * and publishes the result to the monitor, releasing it when its owner is gone.
     */
    public static final void onCapabilityChanged(NetworkStateMonitor monitor, Network network, boolean caps) {
        var networks = monitor.connectivityManager.getAllNetworks();
        boolean anyNetworkWithCapability = false;

        for (Network candidate : networks) {
            boolean hasInternet = false;

            // For the changed network, the passed flag is used instead of querying it. Example:
            // with networks A and B, where A is reported false and B lacks internet, the result is
            // false.
            if (Intrinsics.areEqual(candidate, network)) {
                hasInternet = caps;
            } else {
                NetworkCapabilities capabilities = monitor.connectivityManager.getNetworkCapabilities(candidate);
                if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    hasInternet = true;
                } else {
                    hasInternet = false;
                }
            }

            if (hasInternet) {
                anyNetworkWithCapability = true;
                break;
            }
        }

        WeakNetworkMonitor state = monitor.state;
        // Holding the state's lock makes the owner check and the write to online happen as one
        // step with respect to other code locking the same object.
        synchronized (state) {
            ComponentOwner owner = (ComponentOwner) state.owner.get();
            UnitValue unit = null;
            // online is updated only while the weakly held owner is still reachable. Once the
            // owner has been cleared, unit stays null and the state is released instead.
            if (owner != null) {
                state.online = anyNetworkWithCapability;
                unit = UnitValue.INSTANCE;
            }
            if (unit == null) {
                state.release();
            }
        }

    }
}
