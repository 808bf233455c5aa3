package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the LAN sync session: the server, the current and pending project, and read-only flows for
 * UI state. Server start and stop run on one single-thread executor, so they never overlap.
 */
public final class WebSyncManager {

    public static final BackendFactory sharedLock;

    public static volatile WebSyncManager instance;
    public final Context context;
    public final Handler mainHandler;
    public final ExecutorService executor;
    public final ComponentFactory assetLoader;
    public volatile PixelArtProject currentProject;
    public volatile PixelArtProject pendingProject;
    public volatile String hostPeerId;
    public final MutableState2 runningState;
    public final DelegatingFlow2 runningFlow;
    public final MutableState2 errorState;
    public final DelegatingFlow2 errorFlow;
    public final MutableState2 clientCountState;
    public final DelegatingFlow2 clientCountFlow;
    public final MutableState2 startErrorState;
    public final DelegatingFlow2 startErrorFlow;
    public final MutableState2 portState;
    public final DelegatingFlow2 portFlow;
    public final MutableState2 urlState;
    public final DelegatingFlow2 urlFlow;
    public final MutableState2 sessionState;
    public final MutableState2 readyState;
    public final ConcurrentHashMap cellsByKey;
    public final ConcurrentHashMap.KeySetView renderedStrokeIds;
    public final ConcurrentHashMap.KeySetView snapshotRequestIds;
    public WebLanServer server;

    public final String placeholderHtml;

    static {
        BackendFactory backendFactory = new BackendFactory(6);
        sharedLock = backendFactory;
    }

    /**
     * Malformed JSON and unknown types are dropped without a reply.
     */
    public static final void handleClientMessage(WebSyncManager webSyncManager, WebLanServer webLanServer, String message, UUID uuid) {
        String type;
        try {
            type = new JSONObject(message).optString("type");
            if (type == null) {
                return;
            }
        } catch (Exception unused) {
            return;
        }
        ValuePair stateUpdate = null;
        StrokeDeltaPayload strokeDelta = null;
        // Dispatch is on the hash of the type, so each case re-checks equals, because different
        // strings can share a hash.
        switch (type.hashCode()) {
            case -1421070989:
                {
                    // A snapshot needs a client id to reply to.
                    if (!type.equals("requestSnapshot") || uuid == null) {
                        break;
                    }
                    // Only the first snapshot request per client id is answered. Later ones are
                    // logged and dropped.
                    if (!webSyncManager.snapshotRequestIds.add(uuid)) {
                        Log.d("WebLan", "skip duplicate snapshot for " + uuid);
                        break;
                    }
                    // The follow-up for this client is scheduled whether or not a snapshot went out.
                    try {
                        // Falls back to the pending project when no current project is set.
                        PixelArtProject pixelArtProject = webSyncManager.currentProject;
                        if (pixelArtProject == null) {
                            pixelArtProject = webSyncManager.pendingProject;
                        }
                        if (pixelArtProject == null) {
                            webLanServer.sendMessage("{\"type\":\"error\",\"message\":\"画布尚未就绪\"}", uuid);
                        } else {
                            String snapshot = BeadProjectUtil.buildProjectMessage(pixelArtProject, "snapshot", null, webSyncManager.hostPeerId);
                            if (snapshot == null) {
                                Log.w("WebLan", "snapshotMessage failed grid=" + pixelArtProject.gridWidth + "x" + pixelArtProject.gridHeight);
                                webLanServer.sendMessage("{\"type\":\"error\",\"message\":\"快照生成失败\"}", uuid);
                            } else {
                                Log.d("WebLan", "send ws snapshot to " + uuid + " bytes=" + snapshot.length());
                                webLanServer.sendMessage(snapshot, uuid);
                            }
                        }
                    } finally {
                        webSyncManager.mainHandler.postDelayed(new TaskRunnable(16, webSyncManager, uuid), 300L);
                    }
                    break;
                }
            case -891980232:
                {
                    if (!type.equals("stroke")) {
                        break;
                    }
                    // Any parse failure, or a stroke with no id, no cells array or no parsed
                    // points, leaves strokeDelta null and the stroke is ignored.
                    try {
                        JSONObject jSONObject = new JSONObject(message);
                        if (Intrinsics.areEqual(jSONObject.optString("type"), "stroke")) {
                            String strokeId = BeadProjectUtil.normalizeUuid(jSONObject.opt("strokeId"));
                            if (strokeId != null) {
                                String authorPeerId = jSONObject.optString("authorPeerId");
                                JSONArray optJSONArray = jSONObject.optJSONArray("cells");
                                if (optJSONArray != null) {
                                    ArrayList list = BeadProjectUtil.parseStrokePoints(optJSONArray);
                                    if (!list.isEmpty()) {
                                        strokeDelta = new StrokeDeltaPayload(strokeId, authorPeerId, list, null, false);
                                    }
                                }
                            }
                        }
                    } catch (Exception unused) {
                    }
                    // Drops the host's own strokes and any stroke id already applied, so a resent
                    // stroke takes effect once.
                    if (strokeDelta == null || Intrinsics.areEqual(strokeDelta.authorPeerId, "android-host") || webSyncManager.renderedStrokeIds.contains(strokeDelta.strokeId)) {
                        break;
                    }
                    // Pending is brought up to current before the stroke is applied on top of it.
                    PixelArtProject currentProject = webSyncManager.currentProject;
                    if (currentProject != null) {
                        webSyncManager.pendingProject = currentProject;
                    }
                    PixelArtProject pendingProject = webSyncManager.pendingProject;
                    if (pendingProject == null) {
                        break;
                    }
                    PixelArtProject updated = BeadProjectUtil.applyStroke(pendingProject, strokeDelta);
                    // The same instance back means the stroke changed nothing. Its id is not
                    // recorded, so a later resend can still apply.
                    if (updated == pendingProject) {
                        break;
                    }
                    // The id is recorded and both project fields are published before the UI task
                    // and the echo go out, so later messages build on this result.
                    webSyncManager.renderedStrokeIds.add(strokeDelta.strokeId);
                    webSyncManager.pendingProject = updated;
                    webSyncManager.currentProject = updated;
                    webSyncManager.mainHandler.post(new TaskRunner(webSyncManager, strokeDelta, 2, updated));
                    String strokeJson = BeadProjectUtil.strokeToJson(strokeDelta);
                    if (strokeJson != null) {
                        webLanServer.sendTextFrame(strokeJson, uuid);
                    }
                    break;
                }
            case 3441010:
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
                    // With no project at all, state updates are dropped.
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
                            if (!Intrinsics.areEqual(authorPeerId, "android-host")) {
                                // The update is applied to the copy, and the copy is adopted only
                                // when applyStateUpdate returns true.
                                PixelArtProject copy = PixelArtProject.copy(project, null, 0, 0, 0, null, null, null, 0, 0L, 16383);
                                if (BeadProjectUtil.applyStateUpdate(jSONObject, copy)) {
                                    stateUpdate = new ValuePair(authorPeerId, copy);
                                }
                            }
                        }
                    } catch (Exception unused) {
                    }
                    if (stateUpdate == null) {
                        break;
                    }
                    PixelArtProject updatedProject = (PixelArtProject) stateUpdate.second;
                    String authorPeerId = (String) stateUpdate.first;
                    if (Intrinsics.areEqual(authorPeerId, "android-host")) {
                        break;
                    }
                    webSyncManager.currentProject = updatedProject;
                    webSyncManager.pendingProject = updatedProject;
                    webSyncManager.mainHandler.post(new TaskRunnable(17, webSyncManager, updatedProject));
                    String updateMessage = BeadProjectUtil.buildProjectMessage(updatedProject, "stateUpdate", authorPeerId, webSyncManager.hostPeerId);
                    if (updateMessage != null) {
                        webLanServer.sendTextFrame(updateMessage, uuid);
                    }
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Counts clients that have started and are not closed. A client without a label is keyed by
     * its clientId. Example: open clients labelled "A", "A" and one unlabelled give 2.
     */
    public static final void updateClientCount(WebSyncManager webSyncManager, WebLanServer webLanServer) {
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
        Integer valueOf = ListUtils.toSet(arrayList2).size();
        MutableState2 mutableState = webSyncManager.clientCountState;
        mutableState.updateState(null, valueOf);
    }

    public WebSyncManager(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        // A single worker keeps server work ordered.
        executor = Executors.newSingleThreadExecutor(
                new WorkerThreadFactory(0));
        this.assetLoader = new ComponentFactory(context);
        // Initial state: not running, no clients, port 0, not ready.
        final Boolean false_bool = Boolean.FALSE;
        this.runningState = BeadProjectUtil.wrapNullable(false_bool);
        this.runningFlow = AppContextHolder.asReadOnlyFlow(runningState);
        this.errorState = BeadProjectUtil.wrapNullable(null);
        this.errorFlow = AppContextHolder.asReadOnlyFlow(errorState);
        this.clientCountState = BeadProjectUtil.wrapNullable(0);
        this.clientCountFlow = AppContextHolder.asReadOnlyFlow(clientCountState);
        this.startErrorState = BeadProjectUtil.wrapNullable(null);
        this.startErrorFlow = AppContextHolder.asReadOnlyFlow(startErrorState);
        this.portState = BeadProjectUtil.wrapNullable(0);
        this.portFlow = AppContextHolder.asReadOnlyFlow(portState);
        this.urlState = BeadProjectUtil.wrapNullable(null);
        this.urlFlow = AppContextHolder.asReadOnlyFlow(urlState);
        this.sessionState = BeadProjectUtil.wrapNullable(null);
        this.readyState = BeadProjectUtil.wrapNullable(false_bool);
        this.cellsByKey = new ConcurrentHashMap();
        this.renderedStrokeIds = ConcurrentHashMap.newKeySet();
        this.snapshotRequestIds = ConcurrentHashMap.newKeySet();
        this.placeholderHtml = "<!doctype html><html><head><meta charset=\"utf-8\"><title>拼豆同步</title></head>\n<body><p>未找到 WebSync/index.html，请将静态页加入 App 资源。</p></body></html>";
    }

    /**
     * The project is always stored. It is pushed to the server only while running; otherwise it is
     * sent out when a client asks for a snapshot.
     */
    public final void setProject(PixelArtProject project) {
        currentProject = project;
        pendingProject = project;
        if (!((Boolean) runningState.getValue()).booleanValue()) {
            return;
        }
        runOnExecutor(new BrandSelectAction(28, project, this));
    }

    public final DelegatingFlow2 getRunningFlow() {
        return runningFlow;
    }

    public final DelegatingFlow2 getClientCountFlow() {
        return clientCountFlow;
    }

    public final DelegatingFlow2 getPortFlow() {
        return portFlow;
    }

    /**
     * Ignored while not running. Keyed by "x,y", so a later cell at the same spot replaces the
     * earlier one, e.g. (3, 5) becomes "3,5".
     */
    public final void cacheCell(StrokeCell cell) {
        if (!((Boolean) runningState.getValue()).booleanValue()) {
            return;
        }
        cellsByKey.put(cell.x + "," + cell.y, cell);
    }

    /**
     * Waits at most 3 seconds for the start task. On timeout or interrupt it carries on, and the
     * task may still be running.
     */
    public final void startServer(String deviceName) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        executor.execute(new ServerTask(this, countDownLatch, 1));
        try {
            countDownLatch.await(3L, TimeUnit.SECONDS);
        } catch (InterruptedException unused) {
            Log.w("WebLan", "abort start interrupted");
        }
        startErrorState.setValue(deviceName);
    }

    public final void runOnExecutor(ComposeNodeFactory block) {
        executor.execute(new TaskRunner3(block));
    }

    /**
     * A failing stop is only logged. The server reference is cleared either way.
     */
    public final void stopServer() {
        try {
            WebLanServer webLanServer = server;
            if (webLanServer != null) {
                webLanServer.stop();
            }
        } catch (Throwable th) {
            Log.w("WebLan", "stop server failed", th);
        } finally {
            server = null;
        }
    }

    /**
     * The wake lock is released first. The stop task gets at most 3 seconds, then all session
     * state is cleared whether or not it finished.
     */
    public final void resetSession() {
        assetLoader.setWakeLockHeld(false);
        CountDownLatch countDownLatch = new CountDownLatch(1);
        executor.execute(new ServerTask(this, countDownLatch, 0));
        try {
            countDownLatch.await(3L, TimeUnit.SECONDS);
        } catch (InterruptedException unused) {
            Log.w("WebLan", "stop interrupted");
        }
        pendingProject = null;
        currentProject = null;
        hostPeerId = null;
        urlState.setValue(null);
        sessionState.setValue(null);
        MutableState2 mutableState2 = this.readyState;
        Boolean false_bool = Boolean.FALSE;
        mutableState2.updateState(null, false_bool);
        cellsByKey.clear();
        renderedStrokeIds.clear();
        MutableState2 mutableState22 = this.runningState;
        mutableState22.updateState(null, false_bool);
        errorState.setValue(null);
        MutableState2 mutableState23 = this.clientCountState;
        Integer num = 0;
        mutableState23.updateState(null, num);
    }
}
