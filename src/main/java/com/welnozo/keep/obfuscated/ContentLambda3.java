/*
 * Replays a stored call to ImportPreviewComponents.ImportPreviewDragControl from a two-argument
 * callback. The constructor keeps eleven values. invoke receives a Composer and a changed value,
 * then passes the stored values in the same order together with that Composer and freshly derived
 * flags, and returns the unit instance.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ContentLambda3 extends LambdaBase implements py {
    public final double modifier;
    public final Spacing content;
    public final double callbacks;
    public final float snapshot;
    public final boolean config;
    public final LambdaBase loading;
    public final Object dialog;
    public final Cy actions;
    public final Object toast;
    public final Modifier query;
    public final int state;

    public ContentLambda3(double modifier, Spacing content, double callbacks, float snapshot, boolean config, Callback2 loading, Callback2 dialog, ComposeNodeFactory actions, Callback2 toast, Modifier query, int state) {
        // Passes 2 to LambdaBase, which matches the two arguments that invoke takes.
        super(2);
        this.modifier = modifier;
        this.content = content;
        this.callbacks = callbacks;
        this.snapshot = snapshot;
        this.config = config;
        // The Callback2 given as loading must also be a LambdaBase, or this cast throws
        // ClassCastException; invoke casts it back to Callback2 before the call.
        this.loading = (LambdaBase) loading;
        this.dialog = dialog;
        // The ComposeNodeFactory given as actions must also be a Cy for this cast to succeed.
        this.actions = (Cy) actions;
        this.toast = toast;
        this.query = query;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags come from the state captured at construction with its lowest bit forced on
        // (state 6 becomes 7) before updateChangedFlags adjusts them, so each replay uses the same
        // captured value.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.state | 1);
        Object toast = this.toast;
        Spacing content = this.content;
        boolean config = this.config;
        LambdaBase loading = this.loading;
        Object dialog = this.dialog;
        Cy actions = this.actions;
        Callback2 toastCallback = (Callback2) toast;
        ImportPreviewComponents.ImportPreviewDragControl(this.modifier, content, this.callbacks, this.snapshot, config, (Callback2) loading, (Callback2) dialog, (ComposeNodeFactory) actions, toastCallback, this.query, composer, changedFlags);
        return UnitValue.INSTANCE;
    }
}
