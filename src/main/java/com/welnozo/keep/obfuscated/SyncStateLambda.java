/*
 * A zero-argument callback that keeps a bead canvas's Compose state in step with the loading flag
 * and with which artwork is current. While loading and no snapshot exists yet, it captures the
 * artwork with its current width, height and scale. When the current id changes, or loading
 * finishes with work still pending, it refits the scale and applies stroke cells through
 * BeadCanvasUi. It then clears the snapshot once nothing is pending. The visible state is written
 * last with the loading value, so each run can compare the new loading value with the one seen on
 * the previous run.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class SyncStateLambda extends ComposeLambda implements ComposeNodeFactory {
    public final State loading;
    public final MutableState result;
    public final MutableState retained;
    public final String sourceId;
    public final Artwork source;
    public final MutableFloatState widthState;
    public final MutableFloatState heightState;
    public final MutableFloatState scaleState;
    public final MutableState lastState;
    public final float startOffset;
    public final float endOffset;
    public final MutableFloatState progress;
    public final MutableState pendingState;
    public final MutableState currentId;
    public final boolean enabled;
    /**
     * Holds the loading value seen on the previous invoke, which lets the next run detect the
     * moment loading ends.
     */
    public final MutableState visible;

    public SyncStateLambda(Artwork artwork, String str, State state, MutableState mutableState, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, MutableFloatState mutableFloatState3, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, float f, float f2, MutableFloatState mutableFloatState4, boolean z, MutableState mutableState5, MutableState mutableState6) {
        super(0);
        this.source = artwork;
        this.sourceId = str;
        this.loading = state;
        this.result = mutableState;
        this.widthState = mutableFloatState;
        this.heightState = mutableFloatState2;
        this.scaleState = mutableFloatState3;
        this.currentId = mutableState2;
        this.pendingState = mutableState3;
        this.lastState = mutableState4;
        this.startOffset = f;
        this.endOffset = f2;
        this.progress = mutableFloatState4;
        this.enabled = z;
        this.retained = mutableState5;
        this.visible = mutableState6;
    }

    @Override
    public final Object invoke() {
        // Takes the snapshot only once per loading phase, because a non-null result blocks a
        // second capture.
        if (BeadCanvasUi.readLoadingFlag(this.loading) && (ArtworkSnapshot) this.result.getValue() == null) {
            this.result.setValue(new ArtworkSnapshot(this.source, this.widthState.getFloatValue(), this.heightState.getFloatValue(), this.scaleState.getFloatValue()));
        }
        boolean areEqual = DF.c(this.sourceId, (String) this.currentId.getValue());
        MutableFloatState mutableFloatState = this.progress;
        MutableState mutableState = this.visible;
        MutableState mutableState2 = this.pendingState;
        // A false result from the DF.c check of sourceId against currentId marks work as pending
        // and refits the scale from the stored offsets; strokes are applied at once only when not
        // loading.
        if (!areEqual) {
            mutableState2.setValue(Boolean.TRUE);
            float f = this.startOffset;
            float f2 = this.endOffset;
            BeadCanvasUi.updateFitScale(this.lastState, f, f2, mutableFloatState);
            if (!((Boolean) this.loading.getValue()).booleanValue()) {
                BeadCanvasUi.applyStrokeCells(this.enabled, this.sourceId, this.lastState, f, f2, mutableFloatState, this.widthState, this.heightState, this.scaleState, this.retained, this.pendingState, this.currentId);
            }
        } else if (((Boolean) mutableState.getValue()).booleanValue() && !((Boolean) this.loading.getValue()).booleanValue() && BeadCanvasUi.readFlag(this.pendingState)) {
            // Reached when the previous run saw loading, this run does not, and work is still
            // pending, so the deferred stroke update runs now.
            BeadCanvasUi.applyStrokeCells(this.enabled, this.sourceId, this.lastState, this.startOffset, this.endOffset, mutableFloatState, this.widthState, this.heightState, this.scaleState, this.retained, this.pendingState, this.currentId);
        }
        // The snapshot is dropped only after the DF.c check passes and the pending flag has been
        // cleared, presumably by applyStrokeCells.
        if (DF.c(this.sourceId, (String) this.currentId.getValue()) && !BeadCanvasUi.readFlag(mutableState2)) {
            this.result.setValue(null);
        }
        Boolean valueOf = Boolean.valueOf(((Boolean) this.loading.getValue()).booleanValue());
        valueOf.booleanValue();
        // Must run last: writing it earlier would overwrite the previous loading value before the
        // checks above read it.
        mutableState.setValue(valueOf);
        return UnitValue.INSTANCE;
    }
}
