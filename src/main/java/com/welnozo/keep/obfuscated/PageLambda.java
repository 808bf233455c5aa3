/*
 * Packages the full argument set of BeadCanvasUi.rotateBeadGrid as a zero-argument callback. The
 * constructor stores twenty values, and invoke replays the call with them. The last argument is
 * true when mode is 0 and false for any other mode. Only references are stored, so the states, the
 * list and the view model are shared with the code that built the lambda, and changes made through
 * them show up in later invocations.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class PageLambda extends LambdaBase implements ComposeNodeFactory {
    /**
     * Chooses the trailing boolean given to rotateBeadGrid: 0 gives true, and every other value,
     * such as 1 or -1, gives false.
     */
    public final int mode;
    public final Actions actions;
    public final MutableIntState config;
    public final WebSyncManager callbacks;
    public final boolean enabled;
    public final MutableState error;
    public final PixelArtProject snapshot;
    public final State state;
    public final ar toast;
    public final SnapshotStateList viewModel;
    public final MutableState query;
    public final qy dialog;
    public final AppViewModel flag;
    public final MutableState titleState;
    public final MutableState loading;
    public final MutableIntState page;
    public final boolean selected;
    public final MutableState auxState;
    public final MutableState extraState;
    public final CoroutineHost host;

    /**
     * The parameter order differs from the field order and from rotateBeadGrid's argument order,
     * so callers must match by name; mode comes last here and is not forwarded itself.
     */
    public PageLambda(boolean enabled, boolean selected, PixelArtProject snapshot, Actions actions, ar toast, AppViewModel flag, MutableState titleState, qy dialog, MutableState query, State state, WebSyncManager callbacks, SnapshotStateList viewModel, MutableState loading, MutableIntState config, MutableIntState page, MutableState error, MutableState auxState, MutableState extraState, CoroutineHost host, int mode) {
        super(0);
        this.mode = mode;
        this.enabled = enabled;
        this.selected = selected;
        this.snapshot = snapshot;
        this.actions = actions;
        this.toast = toast;
        this.flag = flag;
        this.titleState = titleState;
        this.dialog = dialog;
        this.query = query;
        this.state = state;
        this.callbacks = callbacks;
        this.viewModel = viewModel;
        this.loading = loading;
        this.config = config;
        this.page = page;
        this.error = error;
        this.auxState = auxState;
        this.extraState = extraState;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // The branches differ only in the final flag, and default catches every non-zero mode, so
        // adding a behaviour means adding a case above default.
        switch (this.mode) {
            case 0: {
                MutableState auxState = this.auxState;
                MutableState extraState = this.extraState;
                BeadCanvasUi.rotateBeadGrid(this.enabled, this.selected, this.snapshot, this.actions, this.toast, this.flag, this.titleState, this.dialog, this.query, this.state, this.callbacks, this.viewModel, this.loading, this.config, this.page, this.error, auxState, extraState, this.host, true);
                return UnitValue.INSTANCE;
            }
            default: {
                MutableState auxState = this.auxState;
                MutableState extraState = this.extraState;
                BeadCanvasUi.rotateBeadGrid(this.enabled, this.selected, this.snapshot, this.actions, this.toast, this.flag, this.titleState, this.dialog, this.query, this.state, this.callbacks, this.viewModel, this.loading, this.config, this.page, this.error, auxState, extraState, this.host, false);
                return UnitValue.INSTANCE;
            }
        }
    }
}
