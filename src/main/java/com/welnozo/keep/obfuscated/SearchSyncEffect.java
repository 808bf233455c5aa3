/*
 * Effect body that copies a new index into selectedIndex and opens the editor. It reads the query,
 * result and search states once and does not observe them, so the check happens only when the
 * effect runs. When the states line up, it updates selectedIndex, calls
 * ArtworkMediaHelper.openEditor and calls syncRevision on the activity's AppViewModel, all without
 * suspending.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;

import com.welnozo.keep.activity.MaterialSearchActivity;
import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class SearchSyncEffect extends SuspendLambda implements SuspendFunction2 {
    public final Context context;
    public final MaterialSearchActivity activity;
    public final State query;
    public final MutableIntState selectedIndex;
    public final State resultState;
    public final State searchActive;

    public SearchSyncEffect(Context context, MaterialSearchActivity materialSearchActivity, State state, MutableIntState mutableIntState, State state2, State state3, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.activity = materialSearchActivity;
        this.query = state;
        this.selectedIndex = mutableIntState;
        this.resultState = state2;
        this.searchActive = state3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies every captured reference into a new instance bound to the given
        // continuation, and invoke relies on this so each run is separate.
        return new SearchSyncEffect(this.context, this.activity, this.query, this.selectedIndex, this.resultState, this.searchActive, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchSyncEffect) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failure.
        Utf8CodecUtils.throwIfFailure(obj);
        // All three conditions must hold. For example, query 3 with selectedIndex 1, a non-null
        // project and searchActive false triggers the sync, while a null project or an active
        // search does nothing.
        if (((Number) this.query.getValue()).intValue() != this.selectedIndex.getIntValue() && (PixelArtProject) this.resultState.getValue() != null && !((Boolean) this.searchActive.getValue()).booleanValue()) {
            // Writing selectedIndex first makes it equal to query, so a repeat run with the same
            // values skips this branch.
            this.selectedIndex.setIntValue(((Number) this.query.getValue()).intValue());
            ArtworkMediaHelper.openEditor(this.context, null, false, false, 14);
            AppViewModel.syncRevision((AppViewModel) this.activity.appViewModel.getValue());
        }
        return UnitValue.INSTANCE;
    }
}
