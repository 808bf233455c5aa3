package com.welnozo.keep.obfuscated;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

import java.util.Map;

/**
 * One lambda class serves several manager callbacks. The branch value is fixed at construction and
 * picks the behaviour.
 */
public final class SessionStateHandler extends LambdaBase implements UnaryFunction {
    public final int branch;
    public final CollaborationSessionManager manager;

    public SessionStateHandler(CollaborationSessionManager sessionManager, int n) {
        this.branch = n;
        this.manager = sessionManager;
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.branch) {
            case 0: {
                String str = (String)object;
                NullChecks.checkNotNullParameter(str, "endpointId");
                StateHolder mutableStateFlow = this.manager.cellLockState;
                Map object2 = (Map)mutableStateFlow.getValue();
                NullChecks.checkNotNullParameter(object2, "<this>");
                // The map is copied before the removal, so the map held by the state holder is
                // never changed in place.
                Map map = MapHelpers.toMutableMap(object2);
                map.remove(str);
                // An empty result becomes the shared empty map and a single entry becomes a
                // singleton map. Larger maps stay as the mutable copy.
                switch (map.size()) {
                    case 0: {
                        map = EmptyMapSingleton.INSTANCE;
                        break;
                    }
                    case 1: {
                        map = MapHelpers.toSingletonMap(map);
                    }
                }
                mutableStateFlow.updateState(null, map);
                StateHolder mutableStateFlow2 = this.manager.role;
                Object collabRole = mutableStateFlow2.getValue();
                StateHolder mutableStateFlow3 = this.manager.statusMessage;
                StateHolder mutableStateFlow4 = this.manager.sessionPhase;
                // For a host, the departure only changes the status while peers remain. When the
                // last peer leaves, the host goes back to Hosting and waits again.
                if (collabRole == CollabRole.Host) {
                    if (this.manager.hasPeers()) {
                        // With peers still present, a host left in Disconnected is moved back to
                        // Synced.
                        if (mutableStateFlow4.getValue() == CollabRoomState.Disconnected) {
                            mutableStateFlow4.updateState(null, CollabRoomState.Synced);
                        }
                        mutableStateFlow3.updateState(null, "\u534f\u4f5c\u8005\u5df2\u79bb\u5f00");
                    } else {
                        this.manager.cancelRejoinJob();
                        this.manager.clearPendingRestore();
                        String string = (String)this.manager.roomName.getValue();
                        mutableStateFlow4.updateState(null, CollabRoomState.Hosting);
                        // The room name is appended to the waiting message only when it is
                        // non-empty.
                        String string2 = string.length() > 0 ? "\u7b49\u5f85\u534f\u4f5c\u8005\u52a0\u5165\u2026 \u623f\u95f4\u7801 " + string : "\u7b49\u5f85\u534f\u4f5c\u8005\u52a0\u5165\u2026";
                        mutableStateFlow3.setValue(string2);
                        this.manager.hostEndpoint = null;
                    }
                } else if (mutableStateFlow2.getValue() == CollabRole.Guest
                        && mutableStateFlow4.getValue() != CollabRoomState.RoomClosed
                        && !this.manager.tryReconnect(str)) {
                    StateHolder currentProject = this.manager.currentProject;
                    // If the link drops during the first connect, before any project has arrived,
                    // the guest is not torn down. A grace task starts instead, after any reconnect
                    // job is cancelled.
                    if (mutableStateFlow4.getValue() == CollabRoomState.Connecting && currentProject.getValue() == null) {
                        String string = "guest disconnect during connecting, grace\u2026 endpoint=" + str;
                        NullChecks.checkNotNullParameter(string, "message");
                        Log.w("BeadArtLan", string);
                        this.manager.cancelReconnectJob();
                        this.manager.graceJob = CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(this.manager), null, 0, new ConnectingGraceTask(this.manager, null), 3);
                    } else if (mutableStateFlow4.getValue() == CollabRoomState.Synced || mutableStateFlow4.getValue() == CollabRoomState.Disconnected) {
                        this.manager.syncController.reset();
                        PixelArtProject p = (PixelArtProject)currentProject.getValue();
                        if (p != null) {
                            // The last non-null project is saved so it survives the reset above.
                            this.manager.lastKnownProject = p;
                        }
                        if (this.manager.hasPeers()) {
                            // If peers remain and the host is still reachable, only the status
                            // text changes.
                            if (this.manager.isHostReachable()) {
                                mutableStateFlow3.updateState(null, "\u90e8\u5206\u8fde\u63a5\u4e0d\u7a33\u5b9a\uff0c\u6b63\u5728\u540c\u6b65\u2026");
                                return UnitValue.INSTANCE;
                            }
                            if (this.manager.tryReconnect(str)) {
                                return UnitValue.INSTANCE;
                            }
                        }
                        // From here the link is treated as lost. The host endpoint is cleared if
                        // it matches this one, cleanup runs, and the phase becomes Disconnected.
                        this.manager.cancelRejoinJob();
                        if (str.equals(this.manager.hostEndpoint)) {
                            this.manager.hostEndpoint = null;
                        }
                        CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(this.manager), null, 0, new GuestCleanupCoroutine(this.manager, null), 3);
                        mutableStateFlow4.updateState(null, CollabRoomState.Disconnected);
                        mutableStateFlow3.updateState(null, "\u8fde\u63a5\u5df2\u65ad\u5f00\uff0c\u753b\u5e03\u5df2\u4fdd\u7559\u5728\u672c\u5730\uff0c\u6b63\u5728\u5c1d\u8bd5\u6062\u590d\u2026");
                        // Deadline 30 seconds from now for recovering the connection
                        this.manager.pendingRevision = System.currentTimeMillis() + 30_000L;
                        JobHandle restoreJob = this.manager.pendingRestoreJob;
                        if (restoreJob != null) {
                            // Only one restore countdown should run, so the previous job is
                            // cancelled before a new one starts.
                            restoreJob.cancel(null);
                        }
                        Long l = this.manager.pendingRevision;
                        if (l != null) {
                            long likelyLeft = l.longValue();
                            // Remaining whole seconds, rounded down by integer division and
                            // clamped at zero. For example, 29999 ms left gives 29, and a passed
                            // deadline gives 0.
                            Integer sec = (int)RangeHelpers.coerceAtLeast((likelyLeft - System.currentTimeMillis()) / 1000L, 0L);
                            StateHolder mutableStateFlow7 = this.manager.pendingRestoreState;
                            mutableStateFlow7.updateState(null, sec);
                            Flag flag = new Flag();
                            // The loop receives the absolute deadline, not the remaining seconds.
                            ReconnectLoop loop = new ReconnectLoop(likelyLeft, this.manager, flag, null);
                            this.manager.pendingRestoreJob = CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(this.manager), null, 0, loop, 3);
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            // Cases 1, 4, 5 and 6 all pass the project to applyProjectOnMain. Only the null-check
            // label differs.
            case 1: {
                PixelArtProject p = (PixelArtProject)object;
                NullChecks.checkNotNullParameter(p, "it");
                this.manager.applyProjectOnMain(p);
                return UnitValue.INSTANCE;
            }
            case 2: {
                StrokeDeltaPayload strokeDeltaPayload = (StrokeDeltaPayload)object;
                NullChecks.checkNotNullParameter(strokeDeltaPayload, "rebroadcastPayload");
                MessageKind messageKind = MessageKind.strokeDelta;
                JsonCodec json = ProtocolCodecs.json;
                // The payload is sent as JSON, tagged with its author's peer id.
                String text = json.encodeToString(StrokeDeltaPayload.Companion.serializer(), strokeDeltaPayload);
                this.manager.sendCriticalEnvelope(messageKind, text, strokeDeltaPayload.authorPeerId);
                return UnitValue.INSTANCE;
            }
            case 3: {
                boolean isSuccess = (Boolean)object;
                // On success the phase moves to Browsing. On failure the phase is left unchanged
                // and only an error message is set.
                if (isSuccess) {
                    StateHolder mutableStateFlow = this.manager.sessionPhase;
                    mutableStateFlow.updateState(null, CollabRoomState.Browsing);
                    StateHolder mutableStateFlow2 = this.manager.statusMessage;
                    mutableStateFlow2.updateState(null, "\u6b63\u5728\u641c\u7d22\u9644\u8fd1\u623f\u95f4\u2026");
                    Log.i("BeadArtLan", "Session browsing started (enterGuestLobby)");
                } else {
                    Log.e("BeadArtLan", "Session browsing failed to start");
                    StateHolder mutableStateFlow = this.manager.errorMessage;
                    String message = "\u65e0\u6cd5\u5f00\u59cb\u641c\u7d22\uff0c\u8bf7\u68c0\u67e5 Wi\u2011Fi\u3001\u5b9a\u4f4d\u5f00\u5173\u4e0e\u9644\u8fd1\u8bbe\u5907\u6743\u9650";
                    mutableStateFlow.updateState(null, message);
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                PixelArtProject p = (PixelArtProject)object;
                NullChecks.checkNotNullParameter(p, "merged");
                this.manager.applyProjectOnMain(p);
                return UnitValue.INSTANCE;
            }
            case 5: {
                PixelArtProject p = (PixelArtProject)object;
                NullChecks.checkNotNullParameter(p, "it");
                this.manager.applyProjectOnMain(p);
                return UnitValue.INSTANCE;
            }
            case 6: {
                PixelArtProject p = (PixelArtProject)object;
                NullChecks.checkNotNullParameter(p, "it");
                this.manager.applyProjectOnMain(p);
                return UnitValue.INSTANCE;
            }
            default: {
                // The default branch only logs. Its argument must be a non-null Boolean.
                String str = "background discovery started=" + ((Boolean)object).booleanValue() + " phase=" + this.manager.sessionPhase.getValue();
                NullChecks.checkNotNullParameter(str, "message");
                Log.i("BeadArtLan", str);
                return UnitValue.INSTANCE;
            }
        }
    }
}
