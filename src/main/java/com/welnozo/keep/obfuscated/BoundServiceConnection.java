/*
 * Manages one Android service binding for ServiceBindingManager. bind starts the binding and posts
 * a delayed timeout message. The connection callbacks record the binder and component, pass the
 * event to every listener, and update state, all under the owner's lock. Each callback first
 * removes the pending timeout message keyed by connectionKey. state holds 3 while a bind is in
 * progress, 1 after connect, and 2 when idle, disconnected or after a failed bind.
 */
package com.welnozo.keep.obfuscated;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class BoundServiceConnection implements ServiceConnection, ServiceBinding {
    /**
     * Only the values are used: each is a ServiceConnection told of every connect and disconnect,
     * iterated while owner.lock is held.
     */
    public final HashMap listeners;
    public int state;
    public boolean bound;
    public IBinder binder;
    public ComponentName componentName;
    public final ServiceBindingManager owner;
    public final ConnectionKey connectionKey;

    public BoundServiceConnection(ServiceBindingManager manager, ConnectionKey connectionKey) {
        this.owner = manager;
        this.connectionKey = connectionKey;
        this.listeners = new HashMap();
        // Starts at 2, the same value used after a disconnect or a failed bind.
        this.state = 2;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // A dead binding goes through the disconnect path: the binder is cleared, listeners are
        // told, and state returns to 2.
        onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (this.owner.lock) {
            ServiceBindingManager manager = this.owner;
            // Removes the timeout that bind posted, matching what=1 and this connectionKey, so
            // timeouts of other connections stay queued.
            manager.handler.removeMessages(1, this.connectionKey);
            this.binder = iBinder;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.listeners.values()) {
                serviceConnection.onServiceConnected(componentName, iBinder);
            }
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.owner.lock) {
            ServiceBindingManager manager = this.owner;
            manager.handler.removeMessages(1, this.connectionKey);
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.listeners.values()) {
                serviceConnection.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }

    public final void bind(String str, Executor executor) {
        this.state = 3;
        // The current VM policy is saved so the finally block can restore it. On API 31 and above,
        // a copy that permits unsafe intent launch is in force only for the bind call.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (Build.VERSION.SDK_INT >= 31) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            ServiceBindingManager manager = this.owner;
            ArtworkMediaHelper artworkMediaHelper = manager.tracker;
            Context context = manager.context;
            boolean bindTracked = artworkMediaHelper.bindTracked(context, str, this.connectionKey.toIntent(context), this, executor);
            this.bound = bindTracked;
            // On success a what=1 message carrying connectionKey is posted after
            // bindTimeoutMillis. It is delivered only if neither connection callback removes it
            // first.
            if (bindTracked) {
                ServiceBindingManager timeoutManager = this.owner;
                Message obtainMessage = timeoutManager.handler.obtainMessage(1, this.connectionKey);
                Handler handler = timeoutManager.handler;
                long delay = timeoutManager.bindTimeoutMillis;
                handler.sendMessageDelayed(obtainMessage, delay);
            } else {
                // On failure state returns to 2 and the connection is still unbound, with any
                // IllegalArgumentException from that unbind ignored.
                this.state = 2;
                try {
                    ServiceBindingManager unbindManager = this.owner;
                    unbindManager.tracker.unbindSafely(unbindManager.context, this);
                } catch (IllegalArgumentException ignored) {}
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }
}
