/*
 * Launches a state sync when invoked, with the captured context, the refresh and dialog flags, and
 * a mutable state. The launch uses the stored scope with an empty context and default start, so
 * invoke returns before the sync runs or finishes. The constructor takes the scope first and the
 * context fourth, which differs from the field order.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ShowCacheDialogAction implements Function0<Unit> {
    public final Context context;
    public final boolean forceRefresh;
    public final boolean showDialog;
    public final CoroutineScope scope;
    public final MutableState state;

    public ShowCacheDialogAction(CoroutineScope coroutineHost, boolean forceRefresh, boolean showDialog, Context context, MutableState mutableState) {
        this.showDialog = showDialog;
        this.forceRefresh = forceRefresh;
        this.scope = coroutineHost;
        this.context = context;
        this.state = mutableState;
    }

    @Override
    public final Unit invoke() {
        // Each invoke starts a separate coroutine; calling it twice runs two syncs.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> StateSyncCoroutineKt.runStateSync(this.forceRefresh, this.showDialog, this.context, this.state, (Continuation) continuation));
        return Unit.INSTANCE;
    }
}
