package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Coroutine that reads frames from one LAN socket. It stops on cancellation, EOF, a bad frame
 * header or an IOException, and then releases the connection.
 */
public final class LanReadLoop extends SuspendLambda implements SuspendFunction2 {
    public final LanDiscoveryManager callbacks;
    public final String label;
    public Object scope;
    public final Socket socket;

    public LanReadLoop(Socket socket, String str, LanDiscoveryManager lanDiscoveryManager, Continuation continuation) {
        super(2, continuation);
        this.socket = socket;
        this.label = str;
        this.callbacks = lanDiscoveryManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LanReadLoop lanReadLoop = new LanReadLoop(this.socket, this.label, this.callbacks, continuation);
        // The scope passed to create is kept here. invokeSuspend checks it before each frame to
        // notice cancellation.
        lanReadLoop.scope = obj;
        return lanReadLoop;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((LanReadLoop) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SingleArgCallback closedCallback;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        CoroutineHost coroutineHost = (CoroutineHost) this.scope;
        BufferedInputStream bufferedInputStream;
        try {
            // This sits outside the try below. If opening the stream fails, the connection is not
            // closed and lanSocketHandler is not called.
            bufferedInputStream = new BufferedInputStream(this.socket.getInputStream());
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        try {
            try {
                // Cancellation is observed only here, between frames.
                while (CoroutineScopeKt.isActive(coroutineHost)) {
                    GeneralUtils frameResult = ContinuationIntercepted.readFrame(bufferedInputStream);
                    // A result of any other type is ignored and the next frame is read.
                    if (frameResult instanceof FrameBytes) {
                        // Large frames are logged at info level, small ones at debug level.
                        String level = ((FrameBytes) frameResult).bytes.length > 4096 ? "i" : "d";
                        if (level.equals("i")) {
                            Log.i("BeadArtLan", "LAN recv " + ((FrameBytes) frameResult).bytes.length + "B on " + this.label);
                        } else {
                            Log.d("BeadArtLan", "LAN recv " + ((FrameBytes) frameResult).bytes.length + "B on " + this.label);
                        }
                        // Frames are delivered only when peerListener is set. Otherwise they are
                        // logged and dropped.
                        Callback2 peerListener = this.callbacks.peerListener;
                        if (peerListener != null) {
                            peerListener.invoke(this.label, ((FrameBytes) frameResult).bytes);
                        }
                    } else if (frameResult instanceof FrameEnd) {
                        Log.w("BeadArtLan", "LAN read EOF " + this.label);
                        break;
                    } else if (frameResult instanceof FrameHeaderError) {
                        // A bad header ends the loop. stateListener receives the label and the
                        // header's hex text.
                        Log.e("BeadArtLan", "LAN bad frame header on " + this.label + " size=" + ((FrameHeaderError) frameResult).size + " hex=" + ((FrameHeaderError) frameResult).hex);
                        Callback2 stateListener = this.callbacks.stateListener;
                        if (stateListener != null) {
                            stateListener.invoke(this.label, ((FrameHeaderError) frameResult).hex);
                        }
                        break;
                    }
                }
            } catch (IOException e) {
                // An IOException ends reading without propagating. Cleanup still runs.
                Log.d("BeadArtLan", "LAN read closed " + this.label + ": " + e.getMessage());
            }
            return UnitValue.INSTANCE;
        } finally {
            // This runs on every exit once the stream is open. The connection is closed before
            // lanSocketHandler is notified.
            Log.w("BeadArtLan", "LAN read ended " + this.label);
            this.callbacks.closeConnection(this.label);
            closedCallback = this.callbacks.lanSocketHandler;
            if (closedCallback != null) {
                closedCallback.invoke(this.label);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
