/*
 * Wraps two platform calls as static helpers: one returns a new WindowInsets.Builder, and the
 * other turns on TLS session tickets for the given socket through SSLSockets.
 */
package com.welnozo.keep.obfuscated;

import android.net.ssl.SSLSockets;
import android.view.WindowInsets;

import javax.net.ssl.SSLSocket;

public abstract class PlatformCompat {
    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
