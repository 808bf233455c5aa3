package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.util.Set;

/**
 * Applies queued strokes one at a time to the newest known canvas. It reports each result and
 * notifies listeners when the revision moves.
 */
public final class StrokeQueueDrainer extends SuspendLambda implements SuspendFunction2 {
    public final SnapshotSyncer queueState;
    public final SessionAction canvasProvider;
    public final SessionStateHandler onSnapshot;
    public final SessionAction onDone;

    public StrokeQueueDrainer(SessionAction sessionAction, SnapshotSyncer snapshotSyncer, SessionStateHandler sessionStateHandler, SessionAction doneAction, Continuation continuation) {
        super(2, continuation);
        this.canvasProvider = sessionAction;
        this.queueState = snapshotSyncer;
        this.onSnapshot = sessionStateHandler;
        this.onDone = doneAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StrokeQueueDrainer(this.canvasProvider, this.queueState, this.onSnapshot, this.onDone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StrokeQueueDrainer) create((CoroutineHost) obj, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SessionStateHandler sessionStateHandler = this.onSnapshot;
        SessionAction sessionAction = this.onDone;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        SessionAction canvasProvider = this.canvasProvider;
        PixelArtProject pixelArtProject = (PixelArtProject) canvasProvider.invoke();
        UnitValue unitValue = UnitValue.INSTANCE;
        SnapshotSyncer snapshotSyncer = this.queueState;
        // With no canvas, the queue stays intact and nothing is rescheduled from here.
        if (pixelArtProject == null) {
            snapshotSyncer.draining = false;
            Log.w("BeadArtLan", "host stroke queue paused: no canvas");
            return unitValue;
        }
        // Draining ends and leftovers are rescheduled even when a stroke fails.
        try {
            while (!snapshotSyncer.pending.isEmpty()) {
                StrokeDeque strokeDeque = snapshotSyncer.pending;
                // The stroke is removed before it is applied, so a stroke that throws is dropped
                // rather than retried.
                QueuedStroke queuedStroke = (QueuedStroke) strokeDeque.removeFirst();
                // The canvas is re-read every pass. Only a strictly higher revision replaces the
                // local copy, so strokes never land on an older state.
                PixelArtProject latestProject = (PixelArtProject) canvasProvider.invoke();
                if (latestProject != null && latestProject.beadsRevision > pixelArtProject.beadsRevision) {
                    pixelArtProject = latestProject;
                }
                StrokeDeltaPayload strokeDeltaPayload = queuedStroke.payload;
                String revertedId = strokeDeltaPayload.revertsStrokeId;
                Set set = snapshotSyncer.pendingItems;
                // The reverted id is recorded before the check below. A stroke whose own id was
                // reverted, earlier or by itself, is voided.
                if (revertedId != null && revertedId.length() > 0) {
                    set.add(revertedId);
                }
                String strokeId = strokeDeltaPayload.strokeId;
                // An empty stroke id is never treated as voided.
                int ordinal = (strokeId.length() > 0 && set.contains(strokeId) ? StrokeStatus.VOIDED : StrokeStatus.OK).ordinal();
                CallbackDispatcher dispatcher = queuedStroke.onResult;
                if (ordinal == 1) {
                    String message = "host ignore voided stroke=" + StringUtils.truncate(8, strokeId);
                    Intrinsics.checkNotNullParameter(message, "message");
                    Log.i("BeadArtLan", message);
                    // A voided stroke is not applied, and its caller gets false.
                    dispatcher.invoke(Boolean.FALSE);
                } else {
                    PixelArtProject projectAfter = BeadProjectUtil.applyStroke(pixelArtProject, strokeDeltaPayload);
                    long newRevision = projectAfter.beadsRevision;
                    long oldRevision = pixelArtProject.beadsRevision;
                    // A stroke counts as applied only if it changed the revision. An unchanged
                    // revision is logged as a no-op.
                    boolean changed = newRevision != oldRevision;
                    if (changed) {
                        // Version and sync state are updated before any callback runs, so
                        // listeners already see the new revision.
                        snapshotSyncer.version = newRevision;
                        snapshotSyncer.syncState = new SyncVersion(newRevision);
                        sessionStateHandler.invoke(projectAfter);
                        LanMessageHandler sessionUpdateCallback = snapshotSyncer.onChange;
                        if (sessionUpdateCallback != null) {
                            sessionUpdateCallback.invoke(projectAfter, new Long(projectAfter.beadsRevision));
                        }
                        queuedStroke.onApplied.invoke(strokeDeltaPayload);
                        sessionAction.invoke();
                        pixelArtProject = projectAfter;
                    } else {
                        String message = "host strokeDelta no-op stroke=" + StringUtils.truncate(8, strokeId) + " cells=" + strokeDeltaPayload.cells.size();
                        Intrinsics.checkNotNullParameter(message, "message");
                        Log.w("BeadArtLan", message);
                        // The done action runs for no-ops as well as for applied strokes.
                        sessionAction.invoke();
                    }
                    // True only when the revision moved.
                    dispatcher.invoke(Boolean.valueOf(changed));
                }
            }
        } finally {
            snapshotSyncer.draining = false;
            // Draining restarts only if strokes remain, including after an exception ended the
            // loop early.
            if (!snapshotSyncer.pending.isEmpty()) {
                snapshotSyncer.scheduleDrain(canvasProvider, sessionStateHandler, sessionAction);
            }
        }
        return unitValue;
    }
}
