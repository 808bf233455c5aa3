/*
 * A single lifecycle observer whose behaviour is chosen by kind. Kinds 0, 1 and 2 forward owner
 * and event, with target and argument, to the ComponentActivity, LifecycleController and
 * MenuHostHelper handlers. Kind 3 acts only on resume. Any other kind copies whether the lifecycle
 * is resumed into a state holder. target and argument must have the types their kind casts to.
 */
package com.welnozo.keep.obfuscated;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.runtime.MutableState;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDispatcher implements LifecycleEventObserver {
    public final int kind;
    public final Object target;
    public final Object argument;

    public LifecycleDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                ComponentActivity.a((OnBackPressedDispatcher) this.target, (ComponentActivity) this.argument, lifecycleOwner, event);
                return;
            case 1:
                LifecycleController.a((LifecycleController) this.target, (iG) this.argument, lifecycleOwner, event);
                return;
            case 2:
                MenuHostHelper.b((MenuHostHelper) this.target, (MenuProvider) this.argument, lifecycleOwner, event);
                return;
            case 3:
                CoroutineHost scope = (CoroutineHost) this.target;
                DF.i(scope, "$scope");
                MutableState userInfo = (MutableState) this.argument;
                DF.i(userInfo, "$userInfo$delegate");
                DF.i(lifecycleOwner, "<anonymous parameter 0>");
                DF.i(event, "event");
                // Only ON_RESUME acts: a UserInfoLoader built on userInfo is passed to oz.k with
                // scope, once per resume. Every other event is ignored.
                if (event == Lifecycle.Event.ON_RESUME) {
                    oz.k(scope, null, 0, new UserInfoLoader(userInfo, null), 3);
                    return;
                }
                return;
            default:
                Lifecycle lifecycle = (Lifecycle) this.target;
                DF.i(lifecycle, "$lifecycle");
                MutableState isMainResumed = (MutableState) this.argument;
                DF.i(isMainResumed, "$isMainResumed$delegate");
                DF.i(lifecycleOwner, "<anonymous parameter 0>");
                DF.i(event, "<anonymous parameter 1>");
                // Reads the lifecycle's current state rather than the event. For example, after
                // ON_PAUSE the state is STARTED, so false is stored, and true returns only at
                // RESUMED.
                isMainResumed.setValue(Boolean.valueOf(lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)));
                return;
        }
    }
}
