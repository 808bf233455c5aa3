package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.runtime.MutableState;

public final class ShowCacheDialogAction extends LambdaBase implements ComposeNodeFactory {
    public final Context context;
    public final boolean forceRefresh;
    public final boolean showDialog;
    public final CoroutineHost scope;
    public final MutableState state;

    public ShowCacheDialogAction(CoroutineHost coroutineHost, boolean forceRefresh, boolean showDialog, Context context, MutableState mutableState) {
        super(0);
        this.showDialog = showDialog;
        this.forceRefresh = forceRefresh;
        this.scope = coroutineHost;
        this.context = context;
        this.state = mutableState;
    }

    @Override // com.welnozo.keep.obfuscated.ComposeNodeFactory
    public final Object invoke() {
        BuildersKt.launch$default(this.scope, null, 0, new StateSyncCoroutine(this.forceRefresh, this.showDialog, this.context, this.state, null), 3);
        return UnitValue.INSTANCE;
    }
}
