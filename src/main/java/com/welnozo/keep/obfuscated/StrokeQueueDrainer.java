/*
 * Drains the host's queue of pending strokes in order against the newest canvas. Shared state
 * lives in the SnapshotSyncer: hostQueue, coalesceBuffer of reverted stroke IDs, the draining
 * flag, revision, state and the onHostAdvance hook. Each stroke is voided, applied with a revision
 * bump, or found to be a no-op. Its onResult gets true only for a bump.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StrokeQueueDrainer {
    public final SnapshotSyncer queueState;
    public final Function0<PixelArtProject> canvasProvider;
    public final Function1<PixelArtProject, Unit> onSnapshot;
    public final Function0<Unit> onDone;

    public StrokeQueueDrainer(Function0<PixelArtProject> sessionAction, SnapshotSyncer snapshotSyncer, Function1<PixelArtProject, Unit> sessionStateHandler, Function0<Unit> doneAction, Object continuation) {
        this.canvasProvider = sessionAction;
        this.queueState = snapshotSyncer;
        this.onSnapshot = sessionStateHandler;
        this.onDone = doneAction;
    }

    /** Runs on the syncer's scope; the queue is only touched from there. */
    public final Object run() {
        Function1<PixelArtProject, Unit> sessionStateHandler = this.onSnapshot;
        Function0<Unit> sessionAction = this.onDone;
        Function0<PixelArtProject> canvasProvider = this.canvasProvider;
        PixelArtProject pixelArtProject = (PixelArtProject) canvasProvider.invoke();
        Unit unitValue = Unit.INSTANCE;
        SnapshotSyncer snapshotSyncer = this.queueState;
        // Without a canvas the queue is left intact for a later drain; only the draining flag is
        // cleared.
        if (pixelArtProject == null) {
            snapshotSyncer.draining = false;
            Log.w("BeadArtLan", "host stroke queue paused: no canvas");
            return unitValue;
        }
        // Draining ends and leftovers are rescheduled even when a stroke fails.
        try {
            while (!snapshotSyncer.hostQueue.isEmpty()) {
                HostStrokeTask queuedStroke = snapshotSyncer.hostQueue.removeFirst();
                PixelArtProject latestProject = (PixelArtProject) canvasProvider.invoke();
                // Only a strictly newer revision replaces the working project. A provider still
                // showing revision 11 cannot roll back a local 12 produced earlier in this loop.
                if (latestProject != null && latestProject.beadsRevision > pixelArtProject.beadsRevision) {
                    pixelArtProject = latestProject;
                }
                StrokeDeltaPayload strokeDeltaPayload = queuedStroke.payload;
                String revertedId = strokeDeltaPayload.revertsStrokeId;
                Set<String> set = snapshotSyncer.coalesceBuffer;
                // The reverted ID is never removed here. A stroke is voided if its revert came
                // earlier, in this drain or a previous one, or if it reverts itself; strokes
                // already applied are not undone.
                if (revertedId != null && revertedId.length() > 0) {
                    set.add(revertedId);
                }
                String strokeId = strokeDeltaPayload.strokeId;
                // An empty strokeId is never voided. The branch below keys on VOIDED having
                // ordinal 1, so reordering StrokeStatus changes which path runs.
                int ordinal = (strokeId.length() > 0 && set.contains(strokeId) ? StrokeStatus.VOIDED : StrokeStatus.OK).ordinal();
                Function1<Boolean, Unit> dispatcher = queuedStroke.onResult;
                if (ordinal == 1) {
                    String message = "host ignore voided stroke=" + StringsKt.take(strokeId, 8);
                    Intrinsics.checkNotNullParameter(message, "message");
                    Log.i("BeadArtLan", message);
                    dispatcher.invoke(Boolean.FALSE);
                } else {
                    PixelArtProject projectAfter = ProjectSyncCodec.INSTANCE.applyStroke(pixelArtProject, strokeDeltaPayload);
                    long newRevision = projectAfter.beadsRevision;
                    long oldRevision = pixelArtProject.beadsRevision;
                    boolean changed = newRevision != oldRevision;
                    // A revision change is the only sign that the stroke altered the canvas. The
                    // syncer revision and AckedRevision update first, then the session handler,
                    // onHostAdvance if set, onApplied and onDone; the working project then
                    // advances so the next stroke builds on it.
                    if (changed) {
                        snapshotSyncer.revision = newRevision;
                        snapshotSyncer.state = new AckedRevision(newRevision);
                        sessionStateHandler.invoke(projectAfter);
                        Function2<? super PixelArtProject, ? super Long, Unit> sessionUpdateCallback = snapshotSyncer.onHostAdvance;
                        if (sessionUpdateCallback != null) {
                            sessionUpdateCallback.invoke(projectAfter, Long.valueOf(projectAfter.beadsRevision));
                        }
                        queuedStroke.onApplied.invoke(strokeDeltaPayload);
                        sessionAction.invoke();
                        pixelArtProject = projectAfter;
                    } else {
                        // A no-op stroke still runs onDone but skips the state updates and
                        // onApplied, and its result is false.
                        String message = "host strokeDelta no-op stroke=" + StringsKt.take(strokeId, 8) + " cells=" + strokeDeltaPayload.cells.size();
                        Intrinsics.checkNotNullParameter(message, "message");
                        Log.w("BeadArtLan", message);
                        sessionAction.invoke();
                    }
                    dispatcher.invoke(Boolean.valueOf(changed));
                }
            }
        } finally {
            // Cleared before the re-check, so the flag is false whenever this run returns or
            // throws. Strokes remaining here mean an exception stopped the loop.
            snapshotSyncer.draining = false;
            if (!snapshotSyncer.hostQueue.isEmpty()) {
                snapshotSyncer.drainHostQueue(canvasProvider, sessionStateHandler, sessionAction);
            }
        }
        return unitValue;
    }
}
