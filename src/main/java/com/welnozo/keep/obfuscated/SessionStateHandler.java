/*
 * Single function object whose behaviour is fixed by the branch number given at construction, each
 * branch reacting to one kind of collaboration-session event on CollaborationSessionManager.
 * Branch 0 handles a peer endpoint dropping: it removes that endpoint's cell locks, then either
 * updates the host's room state or, for a guest, waits, resyncs or starts a timed restore.
 * Branches 1, 4, 5 and 6 hand a project to applyProjectOnMain, branch 2 encodes a stroke delta as
 * JSON and resends it, and branch 3 reports whether browsing started. Any other branch only logs a
 * background discovery result, and every branch returns Unit.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.json.Json;

public final class SessionStateHandler extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Chooses which case of invoke runs, and stays the same for the life of the object.
     */
    public final int branch;
    public final CollaborationSessionManager manager;

    public SessionStateHandler(CollaborationSessionManager sessionManager, int n) {
        super(1);
        this.branch = n;
        this.manager = sessionManager;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.branch) {
            case 0: {
                // Branch 0 expects the id of the endpoint that disconnected.
                String str = (String)object;
                Intrinsics.checkNotNullParameter(str, "endpointId");
                MutableStateFlow mutableStateFlow = this.manager.cellLockState;
                Map object2 = (Map)mutableStateFlow.getValue();
                Intrinsics.checkNotNullParameter(object2, "<this>");
                // The locks are copied into a new map, edited and then published as a whole, so
                // cellLockState receives a new value instead of being changed in place.
                Map map = MapsKt.toMutableMap(object2);
                map.remove(str);
                // With zero entries left the emptyMap() value is published, with one entry a toMap
                // copy is published, and with two or more the edited mutable copy itself is
                // published.
                switch (map.size()) {
                    case 0: {
                        map = MapsKt.emptyMap();
                        break;
                    }
                    case 1: {
                        map = MapsKt.toMap(map);
                    }
                }
                mutableStateFlow.setValue(map);
                MutableStateFlow mutableStateFlow2 = this.manager.role;
                Object collabRole = mutableStateFlow2.getValue();
                MutableStateFlow mutableStateFlow3 = this.manager.statusMessage;
                MutableStateFlow mutableStateFlow4 = this.manager.sessionPhase;
                // On the host side only the room phase and status text change, and no restore loop
                // is started here.
                if (collabRole == CollabRole.Host) {
                    // If other peers remain, a Disconnected room goes back to Synced and a status
                    // text is set; with no peers left, the host falls back to Hosting.
                    if (this.manager.hasRoomPeers()) {
                        if (mutableStateFlow4.getValue() == CollabRoomState.Disconnected) {
                            mutableStateFlow4.setValue(CollabRoomState.Synced);
                        }
                        mutableStateFlow3.setValue("\u534f\u4f5c\u8005\u5df2\u79bb\u5f00");
                    } else {
                        // With no peers left, pending rejoin and restore work is cancelled before
                        // the room reverts to waiting for guests.
                        this.manager.cancelRejoinWait();
                        this.manager.cancelPendingRestore();
                        String string = (String)this.manager.roomName.getValue();
                        mutableStateFlow4.setValue(CollabRoomState.Hosting);
                        // The room code is appended only when roomName is non-empty, so an empty
                        // name gives the shorter waiting text.
                        String string2 = string.length() > 0 ? "\u7b49\u5f85\u534f\u4f5c\u8005\u52a0\u5165\u2026 \u623f\u95f4\u7801 " + string : "\u7b49\u5f85\u534f\u4f5c\u8005\u52a0\u5165\u2026";
                        mutableStateFlow3.setValue(string2);
                        // Cleared so that an empty room keeps no reference to an old host
                        // endpoint.
                        this.manager.hostEndpoint = null;
                    }
                } else if (mutableStateFlow2.getValue() == CollabRole.Guest
                        && mutableStateFlow4.getValue() != CollabRoomState.RoomClosed
                        && !this.manager.onPeerDisconnected(str)) {
                    // Reached only for a guest whose room is not RoomClosed, and only when
                    // onPeerDisconnected(str) returned false.
                    MutableStateFlow currentProject = this.manager.currentProject;
                    // A drop while still Connecting, before any project has arrived, cancels the
                    // connect retry and launches a grace task instead of marking the session
                    // Disconnected.
                    if (mutableStateFlow4.getValue() == CollabRoomState.Connecting && currentProject.getValue() == null) {
                        String string = "guest disconnect during connecting, grace\u2026 endpoint=" + str;
                        Intrinsics.checkNotNullParameter(string, "message");
                        Log.w("BeadArtLan", string);
                        this.manager.cancelConnectRetry();
                        this.manager.graceJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this.manager), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectingGraceTask(this.manager, null));
                    } else if (mutableStateFlow4.getValue() == CollabRoomState.Synced || mutableStateFlow4.getValue() == CollabRoomState.Disconnected) {
                        this.manager.syncController.reset();
                        PixelArtProject p = (PixelArtProject)currentProject.getValue();
                        if (p != null) {
                            this.manager.lastKnownProject = p;
                        }
                        // While peers remain, the guest either keeps the session with a resync
                        // status, if a guest network connection still exists, or returns early
                        // when onPeerDisconnected now handles the drop; neither path starts
                        // restore work.
                        if (this.manager.hasRoomPeers()) {
                            if (this.manager.hasGuestNetworkConnection()) {
                                mutableStateFlow3.setValue("\u90e8\u5206\u8fde\u63a5\u4e0d\u7a33\u5b9a\uff0c\u6b63\u5728\u540c\u6b65\u2026");
                                return Unit.INSTANCE;
                            }
                            if (this.manager.onPeerDisconnected(str)) {
                                return Unit.INSTANCE;
                            }
                        }
                        // From here the guest treats the room as lost: rejoin waiting stops,
                        // hostEndpoint is forgotten only if it was the endpoint that dropped, a
                        // cleanup coroutine is launched and the phase becomes Disconnected.
                        this.manager.cancelRejoinWait();
                        if (str.equals(this.manager.hostEndpoint)) {
                            this.manager.hostEndpoint = null;
                        }
                        BuildersKt.launch(ViewModelKt.getViewModelScope(this.manager), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GuestCleanupCoroutine(this.manager, null));
                        mutableStateFlow4.setValue(CollabRoomState.Disconnected);
                        mutableStateFlow3.setValue("\u8fde\u63a5\u5df2\u65ad\u5f00\uff0c\u753b\u5e03\u5df2\u4fdd\u7559\u5728\u672c\u5730\uff0c\u6b63\u5728\u5c1d\u8bd5\u6062\u590d\u2026");
                        // Deadline 30 seconds from now for recovering the connection
                        this.manager.pendingRevision = System.currentTimeMillis() + 30_000L;
                        Job restoreJob = this.manager.pendingRestoreJob;
                        if (restoreJob != null) {
                            // An earlier restore loop is cancelled first, so it does not keep
                            // running beside the new one started below.
                            restoreJob.cancel((java.util.concurrent.CancellationException) null);
                        }
                        Long l = this.manager.pendingRevision;
                        if (l != null) {
                            long likelyLeft = l.longValue();
                            // Whole seconds left, rounded down and clamped at zero; for example, a
                            // deadline 30_000 ms away that is read 200 ms later gives 29_800 /
                            // 1000 = 29, which is published.
                            Long sec = RangesKt.coerceAtLeast((likelyLeft - System.currentTimeMillis()) / 1000L, 0L);
                            MutableStateFlow mutableStateFlow7 = this.manager.pendingRestoreState;
                            mutableStateFlow7.setValue(sec);
                            ReadyFlag flag = new ReadyFlag();
                            // The loop receives the absolute deadline in milliseconds, the manager
                            // and a fresh ReadyFlag, and its Job is kept in pendingRestoreJob so
                            // the next drop can cancel it.
                            ReconnectLoop loop = new ReconnectLoop(likelyLeft, this.manager, flag, null);
                            this.manager.pendingRestoreJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this.manager), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loop);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PixelArtProject p = (PixelArtProject)object;
                Intrinsics.checkNotNullParameter(p, "it");
                // Branches 1, 4, 5 and 6 differ only in the label used by the null check, and each
                // of them passes the project to applyProjectOnMain.
                this.manager.applyProjectOnMain(p);
                return Unit.INSTANCE;
            }
            case 2: {
                StrokeDeltaPayload strokeDeltaPayload = (StrokeDeltaPayload)object;
                Intrinsics.checkNotNullParameter(strokeDeltaPayload, "rebroadcastPayload");
                MessageKind messageKind = MessageKind.strokeDelta;
                Json json = ProtocolJson.json;
                // The payload is serialized with the shared ProtocolJson configuration and sent as
                // a critical envelope that carries the original author's peer id.
                String text = json.encodeToString(StrokeDeltaPayload.Companion.serializer(), strokeDeltaPayload);
                this.manager.sendCriticalEnvelope(messageKind, text, strokeDeltaPayload.authorPeerId);
                return Unit.INSTANCE;
            }
            case 3: {
                boolean isSuccess = (Boolean)object;
                // True moves the session into Browsing with a searching status and an info log;
                // false leaves the phase unchanged and writes an error text to the error flow.
                if (isSuccess) {
                    MutableStateFlow mutableStateFlow = this.manager.sessionPhase;
                    mutableStateFlow.setValue(CollabRoomState.Browsing);
                    MutableStateFlow mutableStateFlow2 = this.manager.statusMessage;
                    mutableStateFlow2.setValue("\u6b63\u5728\u641c\u7d22\u9644\u8fd1\u623f\u95f4\u2026");
                    Log.i("BeadArtLan", "Session browsing started (enterGuestLobby)");
                } else {
                    Log.e("BeadArtLan", "Session browsing failed to start");
                    MutableStateFlow mutableStateFlow = this.manager.error;
                    String message = "\u65e0\u6cd5\u5f00\u59cb\u641c\u7d22\uff0c\u8bf7\u68c0\u67e5 Wi\u2011Fi\u3001\u5b9a\u4f4d\u5f00\u5173\u4e0e\u9644\u8fd1\u8bbe\u5907\u6743\u9650";
                    mutableStateFlow.setValue(message);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                PixelArtProject p = (PixelArtProject)object;
                Intrinsics.checkNotNullParameter(p, "merged");
                this.manager.applyProjectOnMain(p);
                return Unit.INSTANCE;
            }
            case 5: {
                PixelArtProject p = (PixelArtProject)object;
                Intrinsics.checkNotNullParameter(p, "it");
                this.manager.applyProjectOnMain(p);
                return Unit.INSTANCE;
            }
            case 6: {
                PixelArtProject p = (PixelArtProject)object;
                Intrinsics.checkNotNullParameter(p, "it");
                this.manager.applyProjectOnMain(p);
                return Unit.INSTANCE;
            }
            // Any branch number outside 0 to 6 lands here, where the argument is taken as a
            // Boolean discovery result and only logged together with the current phase.
            default: {
                String str = "background discovery started=" + ((Boolean)object).booleanValue() + " phase=" + this.manager.sessionPhase.getValue();
                Intrinsics.checkNotNullParameter(str, "message");
                Log.i("BeadArtLan", str);
                return Unit.INSTANCE;
            }
        }
    }
}
