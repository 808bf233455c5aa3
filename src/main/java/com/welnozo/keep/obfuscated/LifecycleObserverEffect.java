/*
 * DisposableEffect body that adds a lifecycle observer, built from a captured coroutine host and
 * mutable state, to the given owner's lifecycle. It returns a dispose result built from that same
 * owner and observer.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import com.welnozo.keep.bead.ui.my.MyTabScreenKt$MyTabScreen$2$invoke$$inlined$onDispose$1;

public final class LifecycleObserverEffect extends LambdaBase implements Callback2 {
    public final LifecycleOwner lifecycleOwner;
    public final CoroutineHost block;
    public final MutableState state;

    public LifecycleObserverEffect(LifecycleOwner lifecycleOwner, CoroutineHost coroutineScope, MutableState mutableState) {
        super(1);
        this.lifecycleOwner = lifecycleOwner;
        this.block = coroutineScope;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
        // Each run of the effect makes a new observer, so the dispose result returned for that run
        // carries the exact instance registered here.
        LifecycleDispatcher observer = new LifecycleDispatcher(3, block, state);
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(observer);
        return new MyTabScreenKt$MyTabScreen$2$invoke$$inlined$onDispose$1(lifecycleOwner, observer);
    }
}
