/*
 * Runs the phone side of a LAN drawing session with browser pages, as one singleton that holds the
 * current project, answers page messages, rebroadcasts accepted edits and exposes session status
 * as StateFlows. Page messages enter handleClientMessage, which updates the project fields and
 * posts publishRemoteEdit to the main thread so observers see each accepted edit. Host-side
 * changes leave through setProject and pushProject. Server stop and push work runs on one
 * single-threaded executor, flow updates from page edits run on the main looper, and resetSession
 * tears the session down and clears its per-session state.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WebSyncManager {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built manager.
     */
    public static volatile WebSyncManager instance;
    public final Context context;
    /**
     * Bound to the main looper, so everything posted here, including publishRemoteEdit, runs on
     * the UI thread.
     */
    public final Handler mainHandler;
    /**
     * One worker thread, so stop and push tasks run one at a time in submission order.
     */
    public final ExecutorService executor;
    /**
     * Used in this class only to drop the wake lock in resetSession.
     */
    public final WebSyncLocks assetLoader;
    /**
     * Preferred base for snapshots and state updates; pendingProject is the fallback while this is
     * null.
     */
    public volatile PixelArtProject currentProject;
    public volatile PixelArtProject pendingProject;
    /**
     * Passed as the host peer id to each project message built here; resetSession clears it.
     */
    public volatile String hostPeerId;
    public final MutableStateFlow runningState;
    public final StateFlow runningFlow;
    public final MutableStateFlow errorState;
    public final StateFlow errorFlow;
    public final MutableStateFlow clientCountState;
    public final StateFlow clientCountFlow;
    public final MutableStateFlow startErrorState;
    public final StateFlow startErrorFlow;
    /** Counts edits that came from the browser; the canvas reloads the project when it moves. */
    public final MutableStateFlow eventVersionState;
    public final StateFlow eventVersionFlow;
    /** The page address, http://<lan-ip>:<port>/, while the server runs. */
    public final MutableStateFlow urlState;
    public final StateFlow urlFlow;
    /** The last stroke a browser sent (null after a state update). */
    public final MutableStateFlow sessionState;
    /** True when the last browser edit replaced the whole state rather than adding a stroke. */
    public final MutableStateFlow readyState;
    /** The project after the last browser edit, for the canvas to adopt. */
    public final MutableStateFlow remoteProjectState;
    /**
     * Cells keyed by "x,y", filled by cacheCell while running and emptied by resetSession.
     */
    public final ConcurrentHashMap cellsByKey;
    /**
     * Ids of strokes already applied; a stroke whose id is here is dropped before it touches the
     * project.
     */
    public final ConcurrentHashMap.KeySetView renderedStrokeIds;
    /**
     * Clients with a snapshot request handled within the last 300 ms.
     */
    public final ConcurrentHashMap.KeySetView snapshotRequestIds;
    /**
     * pushProject reads it once into a local; stopServer sets it to null.
     */
    public WebLanServer server;
    /**
     * The address the page server listens on; null listens on the LAN address the page URL names.
     * A test on one machine sets the loopback address here.
     */
    public volatile InetAddress bindAddress;

    public final String placeholderHtml;

    /** One manager per process, built from the application context. */
    public static WebSyncManager getInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WebSyncManager webSyncManager = instance;
        if (webSyncManager == null) {
            synchronized (WebSyncManager.class) {
                webSyncManager = instance;
                if (webSyncManager == null) {
                    // Stores the application context rather than the caller's, so a short-lived
                    // Activity passed in is not retained by the singleton.
                    webSyncManager = new WebSyncManager(context.getApplicationContext());
                    instance = webSyncManager;
                }
            }
        }
        return webSyncManager;
    }

    public static final void handleClientMessage(WebSyncManager webSyncManager, WebLanServer webLanServer, String message, UUID uuid) {
        String type;
        try {
            // Anything that is not a JSON object is dropped here without a reply.
            type = new JSONObject(message).optString("type");
            if (type == null) {
                return;
            }
        } catch (Exception unused) {
            return;
        }
        Pair stateUpdate = null;
        StrokeDeltaPayload strokeDelta = null;
        // Switches on the type's hash, and each case confirms with equals; unknown types, and
        // known ones failing their checks, do nothing.
        switch (type.hashCode()) {
            case -1421070989:
                {
                    // A snapshot needs a client id to reply to; without one the request is
                    // ignored.
                    if (!type.equals("requestSnapshot") || uuid == null) {
                        break;
                    }
                    // add returns false when the id is already present, so a repeated request from
                    // the same client inside the window gets nothing.
                    if (!webSyncManager.snapshotRequestIds.add(uuid)) {
                        Log.d("WebLan", "skip duplicate snapshot for " + uuid);
                        break;
                    }
                    // The follow-up for this client is scheduled whether or not a snapshot went out.
                    try {
                        PixelArtProject pixelArtProject = webSyncManager.currentProject;
                        if (pixelArtProject == null) {
                            pixelArtProject = webSyncManager.pendingProject;
                        }
                        if (pixelArtProject == null) {
                            // With no project yet, the client gets an error frame instead of a
                            // snapshot.
                            webLanServer.sendMessage("{\"type\":\"error\",\"message\":\"画布尚未就绪\"}", uuid);
                        } else {
                            String snapshot = ProjectSyncCodec.INSTANCE.projectToJson(pixelArtProject, "snapshot", null, webSyncManager.hostPeerId);
                            if (snapshot == null) {
                                Log.w("WebLan", "snapshotMessage failed grid=" + pixelArtProject.gridWidth + "x" + pixelArtProject.gridHeight);
                                webLanServer.sendMessage("{\"type\":\"error\",\"message\":\"快照生成失败\"}", uuid);
                            } else {
                                Log.d("WebLan", "send ws snapshot to " + uuid + " bytes=" + snapshot.length());
                                webLanServer.sendMessage(snapshot, uuid);
                            }
                        }
                    } finally {
                        // Example: if one client asks at 0 ms and again at 100 ms, only the first
                        // request gets a snapshot; a request after the 300 ms removal is served
                        // again.
                        webSyncManager.mainHandler.postDelayed(() -> webSyncManager.snapshotRequestIds.remove(uuid), 300L);
                    }
                    break;
                }
            case -891980232:
                {
                    if (!type.equals("stroke")) {
                        break;
                    }
                    try {
                        JSONObject jSONObject = new JSONObject(message);
                        if (Intrinsics.areEqual(jSONObject.optString("type"), "stroke")) {
                            // A missing or malformed stroke id, a missing cells array, an empty
                            // cell list or any parse exception leaves strokeDelta null, and the
                            // message is dropped.
                            String strokeId = ProjectSyncCodec.INSTANCE.toUuidString(jSONObject.opt("strokeId"));
                            if (strokeId != null) {
                                String authorPeerId = jSONObject.optString("authorPeerId");
                                JSONArray optJSONArray = jSONObject.optJSONArray("cells");
                                if (optJSONArray != null) {
                                    ArrayList list = ProjectSyncCodec.INSTANCE.parseStrokePoints(optJSONArray);
                                    if (!list.isEmpty()) {
                                        strokeDelta = new StrokeDeltaPayload(strokeId, authorPeerId, list, null, false);
                                    }
                                }
                            }
                        }
                    } catch (Exception unused) {
                    }
                    // Skips strokes authored as the host and strokes whose id was already applied,
                    // so the same stroke is not drawn twice.
                    if (strokeDelta == null || Intrinsics.areEqual(strokeDelta.authorPeerId, "android-host") || webSyncManager.renderedStrokeIds.contains(strokeDelta.strokeId)) {
                        break;
                    }
                    PixelArtProject currentProject = webSyncManager.currentProject;
                    if (currentProject != null) {
                        // currentProject wins when set; pendingProject is the base only while
                        // current is null.
                        webSyncManager.pendingProject = currentProject;
                    }
                    PixelArtProject pendingProject = webSyncManager.pendingProject;
                    if (pendingProject == null) {
                        break;
                    }
                    PixelArtProject updated = ProjectSyncCodec.INSTANCE.applyStroke(pendingProject, strokeDelta);
                    // applyStroke returning the same instance means nothing changed; the id is
                    // then not recorded, so a later copy of this stroke is tried again.
                    if (updated == pendingProject) {
                        break;
                    }
                    webSyncManager.renderedStrokeIds.add(strokeDelta.strokeId);
                    // Both project fields take the new project, so later snapshots and state
                    // updates build on it.
                    webSyncManager.pendingProject = updated;
                    webSyncManager.currentProject = updated;
                    StrokeDeltaPayload appliedStroke = strokeDelta;
                    // Flow updates are posted to the main thread, and the stroke frame goes out
                    // from this thread without waiting for them.
                    webSyncManager.mainHandler.post(() -> webSyncManager.publishRemoteEdit(appliedStroke, false, updated));
                    String strokeJson = ProjectSyncCodec.INSTANCE.strokeToJson(strokeDelta);
                    if (strokeJson != null) {
                        // The stroke is rebroadcast only when it serializes; a null result skips
                        // the send but keeps the applied edit.
                        webLanServer.sendTextFrame(strokeJson, uuid);
                    }
                    break;
                }
            case 3441010:
                // A ping needs a client id too, and the pong is addressed to that client alone.
                if (!type.equals("ping") || uuid == null) {
                    break;
                }
                webLanServer.sendMessage("{\"type\":\"pong\"}", uuid);
                break;
            case 1244952762:
                {
                    if (!type.equals("stateUpdate")) {
                        break;
                    }
                    // Needs a base project; with neither current nor pending set, the update is
                    // dropped.
                    PixelArtProject project = webSyncManager.currentProject;
                    if (project == null) {
                        project = webSyncManager.pendingProject;
                        if (project == null) {
                            break;
                        }
                    }
                    try {
                        JSONObject jSONObject = new JSONObject(message);
                        if (Intrinsics.areEqual(jSONObject.optString("type"), "stateUpdate")) {
                            String authorPeerId = jSONObject.optString("authorPeerId");
                            // Updates authored as the host are skipped, matching the author id
                            // pushProject sends.
                            if (!Intrinsics.areEqual(authorPeerId, "android-host")) {
                                // The page's state is applied to a copy, and the copy replaces the
                                // project only when applyProjectJson returns true; a false return
                                // or any exception leaves both project fields as they were.
                                PixelArtProject copy = PixelArtProject.Companion.copy(project, null, 0, 0, 0, null, null, null, 0, 0L, 16383);
                                if (ProjectSyncCodec.INSTANCE.applyProjectJson(jSONObject, copy)) {
                                    stateUpdate = new Pair(authorPeerId, copy);
                                }
                            }
                        }
                    } catch (Exception unused) {
                    }
                    if (stateUpdate == null) {
                        break;
                    }
                    PixelArtProject updatedProject = (PixelArtProject) stateUpdate.getSecond();
                    String authorPeerId = (String) stateUpdate.getFirst();
                    if (Intrinsics.areEqual(authorPeerId, "android-host")) {
                        break;
                    }
                    // Both fields take the updated copy, so later strokes apply on top of it.
                    webSyncManager.currentProject = updatedProject;
                    webSyncManager.pendingProject = updatedProject;
                    webSyncManager.mainHandler.post(() -> webSyncManager.publishRemoteEdit(null, true, updatedProject));
                    // The rebroadcast keeps the page's author id and adds the host peer id.
                    String updateMessage = ProjectSyncCodec.INSTANCE.projectToJson(updatedProject, "stateUpdate", authorPeerId, webSyncManager.hostPeerId);
                    if (updateMessage != null) {
                        webLanServer.sendTextFrame(updateMessage, uuid);
                    }
                    break;
                }
            default:
                break;
        }
    }

    public static final void updateClientCount(WebSyncManager webSyncManager, WebLanServer webLanServer) {
        // Counts only connections that are started and not closed. Example: labels "a", "a" and
        // one unlabelled client give 2, the unlabelled one counted by its clientId.
        Collection values = webLanServer.clients.values();
        Iterable iterable = values;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            ClientConnection clientConnection = (ClientConnection) obj;
            if (clientConnection.started && !clientConnection.closed) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (ClientConnection clientConnection : (ArrayList<ClientConnection>) arrayList) {
            String str = clientConnection.label;
            if (str == null) {
                str = clientConnection.clientId.toString();
            }
            arrayList2.add(str);
        }
        // Clients sharing a label are counted once.
        Integer valueOf = new HashSet(arrayList2).size();
        webSyncManager.clientCountState.setValue(valueOf);
    }

    public WebSyncManager(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newSingleThreadExecutor(
                new WebLanThreadFactory(0));
        this.assetLoader = new WebSyncLocks(context);
        final Boolean false_bool = Boolean.FALSE;
        // Flows start as not running, no error, zero clients, version 0, and no URL, stroke or
        // remote project.
        this.runningState = StateFlowKt.MutableStateFlow(false_bool);
        this.runningFlow = FlowKt.asStateFlow(runningState);
        this.errorState = StateFlowKt.MutableStateFlow(null);
        this.errorFlow = FlowKt.asStateFlow(errorState);
        this.clientCountState = StateFlowKt.MutableStateFlow(0);
        this.clientCountFlow = FlowKt.asStateFlow(clientCountState);
        this.startErrorState = StateFlowKt.MutableStateFlow(null);
        this.startErrorFlow = FlowKt.asStateFlow(startErrorState);
        this.eventVersionState = StateFlowKt.MutableStateFlow(0);
        this.eventVersionFlow = FlowKt.asStateFlow(eventVersionState);
        this.urlState = StateFlowKt.MutableStateFlow(null);
        this.urlFlow = FlowKt.asStateFlow(urlState);
        this.sessionState = StateFlowKt.MutableStateFlow(null);
        this.readyState = StateFlowKt.MutableStateFlow(false_bool);
        this.remoteProjectState = StateFlowKt.MutableStateFlow(null);
        this.cellsByKey = new ConcurrentHashMap();
        // Concurrent key sets, so ids can be added and removed from different threads without
        // extra locking.
        this.renderedStrokeIds = ConcurrentHashMap.newKeySet();
        this.snapshotRequestIds = ConcurrentHashMap.newKeySet();
        this.placeholderHtml = "<!doctype html><html><head><meta charset=\"utf-8\"><title>拼豆同步</title></head>\n<body><p>未找到 WebSync/index.html，请将静态页加入 App 资源。</p></body></html>";
    }

    public final void setProject(PixelArtProject project) {
        currentProject = project;
        pendingProject = project;
        // While not running, the project is only stored, and the next snapshot request reads it.
        if (!((Boolean) runningState.getValue()).booleanValue()) {
            return;
        }
        // The push runs on the executor, after any stop or push already queued.
        runOnExecutor(() -> pushProject(project));
    }

    public final StateFlow getRunningFlow() {
        return runningFlow;
    }

    public final StateFlow getClientCountFlow() {
        return clientCountFlow;
    }

    // The canvas reads the manager under these names.
    public final StateFlow<Boolean> enabledFlow() {
        return runningFlow;
    }

    public final StateFlow<Integer> peerCountFlow() {
        return clientCountFlow;
    }

    public final StateFlow<Integer> eventVersionFlow() {
        return eventVersionFlow;
    }

    /**
     * On the main thread: publishes a browser edit (a stroke, or a whole state update) and its
     * resulting project, then moves the event version on by one, e.g. 4 becomes 5.
     */
    public final void publishRemoteEdit(StrokeDeltaPayload stroke, boolean wholeState, PixelArtProject project) {
        sessionState.setValue(stroke);
        readyState.setValue(wholeState);
        remoteProjectState.setValue(project);
        eventVersionState.setValue(((Number) eventVersionState.getValue()).intValue() + 1);
    }

    public final void cacheCell(StrokeCell cell) {
        if (!((Boolean) runningState.getValue()).booleanValue()) {
            return;
        }
        // Example: a cell at x 3, y 7 is stored under "3,7", and a later cell at the same spot
        // replaces it.
        cellsByKey.put(cell.x + "," + cell.y, cell);
    }

    public final void startServer(String deviceName) {
        // The latch lets this thread wait for the executor to finish stopping the old server.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        executor.execute(() -> {
            stopServer();
            countDownLatch.countDown();
        });
        try {
            // Waits at most three seconds; on timeout or interrupt the method carries on without
            // knowing whether the stop finished.
            countDownLatch.await(3L, TimeUnit.SECONDS);
        } catch (InterruptedException unused) {
            Log.w("WebLan", "abort start interrupted");
        }
        runningState.setValue(Boolean.FALSE);
        startErrorState.setValue(deviceName);
    }

    /** Failures are logged rather than thrown, so a failing task never kills the worker. */
    public final void runOnExecutor(Runnable block) {
        executor.execute(() -> {
            try {
                block.run();
            } catch (Throwable throwable) {
                Log.e("WebLan", "io task failed", throwable);
            }
        });
    }

    /** Sends the new project to every open page as a state update from the host. */
    public final void pushProject(PixelArtProject project) {
        WebLanServer webLanServer = server;
        if (webLanServer == null) {
            return;
        }
        // The host author id is the one handleClientMessage skips, so pages that send this update
        // back do not get it re-applied.
        String message = ProjectSyncCodec.INSTANCE.projectToJson(project, "stateUpdate", "android-host", hostPeerId);
        if (message != null) {
            webLanServer.sendTextFrame(message, null);
        }
    }

    public final void stopServer() {
        try {
            WebLanServer webLanServer = server;
            if (webLanServer != null) {
                webLanServer.stop();
            }
        } catch (Throwable th) {
            Log.w("WebLan", "stop server failed", th);
        } finally {
            // Cleared in finally, so even a failed stop leaves no server for pushProject to use.
            server = null;
        }
    }

    public final void resetSession() {
        // The wake lock is released before the wait below, not after it.
        assetLoader.setWakeLockHeld(false);
        CountDownLatch countDownLatch = new CountDownLatch(1);
        executor.execute(() -> {
            stopServer();
            countDownLatch.countDown();
        });
        try {
            countDownLatch.await(3L, TimeUnit.SECONDS);
        } catch (InterruptedException unused) {
            Log.w("WebLan", "stop interrupted");
        }
        // Session state is cleared once the stop has finished or the wait has ended; the event
        // version and snapshotRequestIds are left as they are.
        pendingProject = null;
        currentProject = null;
        hostPeerId = null;
        urlState.setValue(null);
        sessionState.setValue(null);
        Boolean false_bool = Boolean.FALSE;
        readyState.setValue(false_bool);
        remoteProjectState.setValue(null);
        cellsByKey.clear();
        // Clearing stroke ids lets a new session accept strokes whose ids were seen before.
        renderedStrokeIds.clear();
        runningState.setValue(false_bool);
        errorState.setValue(null);
        clientCountState.setValue(0);
    }
}
