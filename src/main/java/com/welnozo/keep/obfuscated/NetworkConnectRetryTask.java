/*
 * Runnable that makes one upload attempt for a BackendEntry through an EventUploader when the
 * device reports a connected network. Otherwise it schedules a PathSegmentTask with the same entry
 * and attempt number. A P20 thrown along the way hands the entry to the uploader's clock with the
 * attempt count raised by one. onFinished runs on every path, including when another exception
 * escapes.
 */
package com.welnozo.keep.obfuscated;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkConnectRetryTask implements Runnable {

    public final EventUploader host;
    public final BackendEntry callback;
    public final int attempt;
    public final Runnable onFinished;

    public NetworkConnectRetryTask(EventUploader host, BackendEntry callback, int attempt, Runnable onFinished) {
        this.host = host;
        this.callback = callback;
        this.attempt = attempt;
        this.onFinished = onFinished;
    }

    @Override
    public final void run() {
        EventUploader host = this.host;
        BackendEntry callback = this.callback;
        int attempt = this.attempt;
        Runnable onFinished = this.onFinished;
        try {
            Q20 workScheduler = host.workScheduler;
            Qt transportFactory = host.transportFactory;
            // This work is submitted before the connectivity check, so it is queued whatever the
            // network state.
            workScheduler.a(new TypedWrapper(transportFactory, 21));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) host.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            // getActiveNetworkInfo can return null when no network is active. Null and
            // not-connected both take the scheduling branch.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                host.upload(callback, attempt);
            } else {
                workScheduler.a(new PathSegmentTask(host, callback, attempt));
            }
        } catch (P20 e) {
            SlotRenderer slotRenderer = host.clock;
            // Example: a P20 during attempt 2 passes 3 to render.
            slotRenderer.render(callback, attempt + 1);
        } finally {
            onFinished.run();
        }
    }
}
