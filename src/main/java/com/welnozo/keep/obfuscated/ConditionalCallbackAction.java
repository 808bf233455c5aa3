/*
 * Zero-argument action that either runs a stored callback now or, when deferred is set, puts it in
 * pendingCallback and sets pendingVisible to true so it can run later. Types 0 and 1 behave the
 * same; any other type reads the callback as a ClearSessionAction.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;

public final class ConditionalCallbackAction
        extends LambdaBase
        implements ComposeNodeFactory {

    public final int type;
    public final ComposeNodeFactory callback;
    public final boolean deferred;
    public final MutableState pendingCallback;
    public final MutableState pendingVisible;

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                if (deferred) {
                    pendingCallback.setValue(callback);
                    pendingVisible.setValue(Boolean.TRUE);
                } else {
                    callback.invoke();
                }
                break;
            case 1:
                if (deferred) {
                    pendingCallback.setValue(callback);
                    pendingVisible.setValue(Boolean.TRUE);
                } else {
                    callback.invoke();
                }
                break;
            default:
                // Precondition: for types other than 0 and 1 the callback must be a
                // ClearSessionAction, or this cast throws ClassCastException.
                ClearSessionAction callbackLocal = (ClearSessionAction) callback;
                if (deferred) {
                    pendingCallback.setValue(callbackLocal);
                    pendingVisible.setValue(Boolean.TRUE);
                } else {
                    callbackLocal.invoke();
                }
                break;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The type selector comes last, after the callback, the deferred flag and the two states.
     */
    public ConditionalCallbackAction(ComposeNodeFactory function0, boolean z, MutableState mutableState, MutableState mutableState2, int i) {
        super(0);
        this.type = i;
        this.callback = function0;
        this.deferred = z;
        this.pendingCallback = mutableState;
        this.pendingVisible = mutableState2;
    }
}
