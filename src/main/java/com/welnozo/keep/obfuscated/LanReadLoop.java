/*
 * Drains length-framed messages from one peer socket and routes them to LanDiscoveryManager
 * callbacks, using label to tag every log line and callback. PeerConnection.readFrame yields one
 * result per pass: payload bytes go to peerListener, end of stream stops quietly, and a header
 * error goes to stateListener with its hex text. After any exit from the loop, the finally block
 * asks the manager to close the labelled connection and then calls lanSocketHandler. An
 * unrecognised frame result is ignored, and reading continues.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.Socket;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Reads frames from one LAN socket on the manager's IO scope. It stops on close, EOF, a bad frame
 * header or an IOException, and then releases the connection.
 */
public final class LanReadLoop {
    public final LanDiscoveryManager callbacks;
    public final String label;
    public final Socket socket;

    /**
     * The continuation argument is accepted but not stored.
     */
    public LanReadLoop(Socket socket, String str, LanDiscoveryManager lanDiscoveryManager, Object continuation) {
        this.socket = socket;
        this.label = str;
        this.callbacks = lanDiscoveryManager;
    }

    public final void run() {
        BufferedInputStream bufferedInputStream;
        try {
            // An IOException here escapes through sneakyThrow before the outer try begins. In that
            // case the finally cleanup and the closed callback do not run.
            bufferedInputStream = new BufferedInputStream(this.socket.getInputStream());
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        try {
            try {
                // closeConnection closes the socket, which ends a blocked read with an IOException.
                while (!this.socket.isClosed()) {
                    LanFrame frameResult = PeerConnection.readFrame(bufferedInputStream);
                    if (frameResult instanceof FrameBytes) {
                        // Large frames are logged at info level, small ones at debug level.
                        byte[] bytes = ((FrameBytes) frameResult).bytes;
                        if (bytes.length > 4096) {
                            Log.i("BeadArtLan", "LAN recv " + bytes.length + "B on " + this.label);
                        } else {
                            Log.d("BeadArtLan", "LAN recv " + bytes.length + "B on " + this.label);
                        }
                        // The listener is read again for every frame, so a change made while the
                        // loop runs applies from the next frame on. When the listener is null, the
                        // frame is only logged.
                        Function2 peerListener = this.callbacks.peerListener;
                        if (peerListener != null) {
                            peerListener.invoke(this.label, bytes);
                        }
                    } else if (frameResult instanceof FrameEnd) {
                        Log.w("BeadArtLan", "LAN read EOF " + this.label);
                        break;
                    } else if (frameResult instanceof FrameHeaderError) {
                        FrameHeaderError headerError = (FrameHeaderError) frameResult;
                        Log.e("BeadArtLan", "LAN bad frame header on " + this.label + " size=" + headerError.size + " hex=" + headerError.hex);
                        Function2 stateListener = this.callbacks.stateListener;
                        if (stateListener != null) {
                            // The peer receives the hex text of the rejected header, not the raw
                            // bytes.
                            stateListener.invoke(this.label, headerError.hex);
                        }
                        break;
                    }
                }
            } catch (IOException e) {
                // Only IOException is caught, and it is logged at debug level. A RuntimeException
                // thrown by a listener propagates, but the finally block still runs first.
                Log.d("BeadArtLan", "LAN read closed " + this.label + ": " + e.getMessage());
            }
        } finally {
            Log.w("BeadArtLan", "LAN read ended " + this.label);
            // closeConnection comes before lanSocketHandler, so the closed callback runs only
            // after the manager has been asked to release this label.
            this.callbacks.closeConnection(this.label);
            Function1 closedCallback = this.callbacks.lanSocketHandler;
            if (closedCallback != null) {
                closedCallback.invoke(this.label);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure makes the cast unchecked, so the original exception object is
        // thrown unchanged. The RuntimeException return type only lets callers write throw before
        // the call.
        throw (T) thrown;
    }
}
