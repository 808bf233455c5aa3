/*
 * Bundles a small task as one Runnable: taskId picks the action, and target and payload carry its
 * two inputs, cast to whatever that case expects. Ids 0 to 18 have explicit cases, and any other
 * id runs the default, which serves one accepted client connection. Case 18 is a server accept
 * loop that creates a task with id 19 for each socket and queues it on the server's I/O pool, so
 * one thread accepts while the pool serves clients. A taskId that does not match the stored
 * objects fails with ClassCastException when run.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.welnozo.ad.AdSdkHelper;
import com.welnozo.ad.ExpressAdView;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskRunnable implements Runnable {
    /**
     * Chosen by the caller; it must agree with the types stored in target and payload.
     */
    public final int taskId;
    public final Object target;
    public final Object payload;

    public TaskRunnable(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.taskId) {
            case 0: {
                List callbacks = (List) this.target;
                String objectId = (String) this.payload;
                // Forwards the id and the callback list to the ad helper that runs failed
                // callbacks.
                AdSdkHelper.invokeFailedCallbacks(objectId, callbacks);
                return;
                }
            case 1: {
                WebView webView = (WebView) this.target;
                // Both inputs are null-checked before the script runs, so a missing one fails with
                // an exception first.
                Intrinsics.checkNotNullParameter(webView, "$this_injectColumnPageSafeAreaCss");
                String script = (String) this.payload;
                Intrinsics.checkNotNullParameter(script, "$script");
                // With a null callback, the script's result is ignored.
                webView.evaluateJavascript(script, null);
                return;
                }

            case 2: {
                DefaultSpecialEffectsController controller = (DefaultSpecialEffectsController) this.target;
                SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) this.payload;
                // Cases 2 to 7 and 11 to 15 only unpack the pair and pass it to a static method;
                // the argument order varies, and case 7 passes the name first.
                DefaultSpecialEffectsController.c(controller, operation);
                return;
                }

            case 3: {
                DispatchQueue dispatchQueue = (DispatchQueue) this.target;
                Runnable runnable = (Runnable) this.payload;
                DispatchQueue.a(dispatchQueue, runnable);
                return;
                }
            case 4: {
                ComposeNodeFactory composeNodeFactory = (ComposeNodeFactory) this.target;
                ExpressAdView expressAdView = (ExpressAdView) this.payload;
                ExpressAdView.runWidthCheck(composeNodeFactory, expressAdView);
                return;
                }
            case 5: {
                ExtensionEmbeddingBackend.SplitListenerWrapper splitListenerWrapper = (ExtensionEmbeddingBackend.SplitListenerWrapper) this.target;
                ArrayList splitInfoList = (ArrayList) this.payload;
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(splitListenerWrapper, splitInfoList);
                return;
                }
            case 6: {
                FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) this.target;
                Violation violation = (Violation) this.payload;
                FragmentStrictMode.b(policy, violation);
                return;
                }
            case 7: {
                Violation violation = (Violation) this.target;
                String name = (String) this.payload;
                // Matches the second constructor, which stores the message in payload and the
                // violation in target.
                FragmentStrictMode.a(name, violation);
                return;
                }

            case 8: {
                LanDiscoveryManager manager = (LanDiscoveryManager) this.target;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                NsdRegistrationListener listener = (NsdRegistrationListener) this.payload;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                try {
                    // Failures are logged under BeadArtLan and swallowed so the task ends
                    // normally; case 9 does the same when stopping discovery.
                    manager.nsdManager.unregisterService(listener);
                } catch (Exception e) {
                    Log.w("BeadArtLan", "unregisterService", e);
                }
                return;
                }
            case 9: {
                LanDiscoveryManager discoveryManager = (LanDiscoveryManager) this.target;
                Intrinsics.checkNotNullParameter(discoveryManager, "this$0");
                NsdDiscoveryListener discoveryListener = (NsdDiscoveryListener) this.payload;
                Intrinsics.checkNotNullParameter(discoveryListener, "$listener");
                try {
                    discoveryManager.nsdManager.stopServiceDiscovery(discoveryListener);
                } catch (Exception e) {
                    Log.w("BeadArtLan", "stopServiceDiscovery", e);
                }
                return;
                }
            case 10: {
                LanDiscoveryManager wrappedDiscoveryManager = (LanDiscoveryManager) this.target;
                Intrinsics.checkNotNullParameter(wrappedDiscoveryManager, "this$0");
                NsdServiceInfo nsdServiceInfo = (NsdServiceInfo) this.payload;
                Intrinsics.checkNotNullParameter(nsdServiceInfo, "$serviceInfo");

                LanDiscoveryManager.resolveService(wrappedDiscoveryManager, nsdServiceInfo, 0);
                return;
                }
            case 11: {
                Consumer locationConsumer = (Consumer) this.target;
                Location location = (Location) this.payload;
                LocationManagerCompat.a(locationConsumer, location);
                return;
                }
            case 12: {
                ProfileInstallerInitializer profileInitializer = (ProfileInstallerInitializer) this.target;
                Context context = (Context) this.payload;
                ProfileInstallerInitializer.a(profileInitializer, context);
                return;
                }
            case 13: {
                ResourcesCompat.FontCallback callback = (ResourcesCompat.FontCallback) this.target;
                Typeface typeface = (Typeface) this.payload;
                ResourcesCompat.FontCallback.a(callback, typeface);
                return;
                }
            case 14: {
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper wrapper = (SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.target;

                WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) this.payload;
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(wrapper, windowLayoutInfo);
                return;
                }
            case 15: {
                ViewTransition viewTransition = (ViewTransition) this.target;
                View[] viewArr = (View[]) this.payload;
                ViewTransition.a(viewTransition, viewArr);
                return;
                }
            case 16: {
                WebSyncManager webSyncMgr = (WebSyncManager) this.target;
                UUID uuid = (UUID) this.payload;
                Intrinsics.checkNotNullParameter(uuid, "$clientId");

                // Drops the client's id from the pending snapshot requests.
                webSyncMgr.snapshotRequestIds.remove(uuid);
                return;

                }

            case 17: {
                WebSyncManager mgr = (WebSyncManager) this.target;
                PixelArtProject project = (PixelArtProject) this.payload;
                Intrinsics.checkNotNullParameter(project, "$project");
                // Resets the session before publishing readiness and the project, then raises the
                // counter in portState by one, so 3 becomes 4.
                mgr.sessionState.setValue(null);
                mgr.readyState.update(null, true);
                mgr.urlState.update(null, project);
                MutableState2 portState = mgr.portState;
                int sessionId = ((Number) portState.getValue()).intValue() + 1;
                portState.update(null, sessionId);

                return;
                }

            case 18: {
                WebLanServer lanServer = (WebLanServer) this.target;
                ServerSocket serverSocket = (ServerSocket) this.payload;

                // Loops until the server's running flag is cleared, blocking in accept on each
                // pass.
                while (lanServer.running.get()) {
                    try {
                        Socket socketAccepted = serverSocket.accept();
                        Intrinsics.checkNotNull(socketAccepted);
                        try {
                            // Turns off Nagle batching, turns on TCP keep-alive and sets a zero
                            // read timeout, so reads wait indefinitely.
                            socketAccepted.setTcpNoDelay(true);
                            socketAccepted.setKeepAlive(true);
                            socketAccepted.setSoTimeout(0);
                        } catch (IOException e2) {
                            // A configuration failure is only logged, and the socket is still
                            // handed on.
                            Log.w("WebLan", "socket configure failed: " + e2.getMessage());
                        }

                        // Id 19 has no case of its own, so it lands in the default branch, which
                        // serves this socket on a pool thread.
                        TaskRunnable clientTask = new TaskRunnable(19, lanServer, socketAccepted);
                        // The pool runs the task, so the loop goes back to accept without waiting
                        // for the client.
                        lanServer.ioPool.execute(clientTask);
                    } catch (IOException e) {
                        // An accept failure ends the loop; it is logged only while running is
                        // still set, so a failure caused by closing the socket at shutdown stays
                        // silent.
                        if (lanServer.running.get()) {
                            Log.w("WebLan", "accept failed");
                        }
                        return;
                    }
                }
                return;
                }
            default: {
                WebLanServer clientServer = (WebLanServer) this.target;
                // Wraps the socket; the connection's own clientId is its key in the clients map.
                ClientConnection clientConnection = new ClientConnection((Socket) this.payload);
                ConcurrentHashMap clientMap = clientServer.clients;

                UUID clientId = clientConnection.clientId;
                // Registered before handling, so the client stays visible in the map for the whole
                // session.
                clientMap.put(clientId, clientConnection);
                try {
                    clientServer.handleClient(clientConnection);
                } catch (IOException e) {
                    String message = e.getMessage();
                    Log.d("WebLan", "client read ended " + clientId + ": " + message);
                } finally {
                    Log.d("WebLan",
                            "client disconnected " + clientId + " websocket=" + clientConnection.started + " closed=" + clientConnection.closed);
                    clientServer.removeClient(clientId);
                }
                return;
                }
        }
    }

    /**
     * Fixed to id 7, storing the message in payload and the violation in target, the slots case 7
     * reads.
     */
    public TaskRunnable(String violationMessage, Violation violationRecord) {
        this.taskId = 7;
        this.payload = violationMessage;
        this.target = violationRecord;
    }
}
