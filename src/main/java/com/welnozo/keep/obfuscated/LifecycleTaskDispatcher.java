/*
 * Relays start, stop and destroy events from an Android Lifecycle to a set of LifecycleListener
 * objects. The constructor registers it with the lifecycle, each event handler forwards to every
 * listener in the set, and the destroy handler then unregisters it from the owner's lifecycle. A
 * listener added later gets the callback that matches the current state straight away.
 */
package com.welnozo.keep.obfuscated;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.HashSet;

public final class LifecycleTaskDispatcher implements TransitionListener, LifecycleObserver {
    /**
     * Because this is a HashSet, adding the same listener twice keeps one entry, yet addListener
     * still sends it the state callback a second time.
     */
    public final HashSet observers = new HashSet();
    public final Lifecycle lifecycle;

    public LifecycleTaskDispatcher(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) CollectionsCompat.snapshot(this.observers)) {
            listener.onDestroy();
        }
        // After it removes itself, this lifecycle sends it no further events.
        owner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@NonNull LifecycleOwner owner) {
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) CollectionsCompat.snapshot(this.observers)) {
            listener.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(@NonNull LifecycleOwner owner) {
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) CollectionsCompat.snapshot(this.observers)) {
            listener.onStop();
        }
    }

    @Override
    public final void addListener(LifecycleListener listener) {
        this.observers.add(listener);
        Lifecycle lifecycle = this.lifecycle;
        // DESTROYED is tested first. STARTED and RESUMED then get onStart, while INITIALIZED and
        // CREATED fall through to onStop.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            listener.onDestroy();
        } else if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public final void removeListener(LifecycleListener listener) {
        this.observers.remove(listener);
    }
}
