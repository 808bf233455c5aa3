/*
 * Coroutine body that keeps selectedIndex pointing at the selected string's position in the items
 * list, falling back to 0 when the string is absent. It reads both State values on each run, does
 * nothing when the list is empty and writes only when the index changes.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SelectedIndexSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State items;
    public final State selected;
    public final MutableIntState selectedIndex;

    public SelectedIndexSync(State state, State state2, MutableIntState mutableIntState) {
        // Starts with no continuation; create later copies the three states into each new run.
        this(state, state2, mutableIntState, null);
    }

    public SelectedIndexSync(State state, State state2, MutableIntState mutableIntState, Continuation continuation) {
        super(2, continuation);
        this.items = state;
        this.selected = state2;
        this.selectedIndex = mutableIntState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectedIndexSync(this.items, this.selected, this.selectedIndex, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectedIndexSync) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Empty list: the current index is kept as it is.
        if (!((List) this.items.getValue()).isEmpty()) {
            int iIndexOf = ((List) this.items.getValue()).indexOf((String) this.selected.getValue());
            // Example: items ["a", "b", "c"] with "b" selected gives 1, and with "z" selected
            // gives 0.
            if (iIndexOf < 0) {
                iIndexOf = 0;
            }
            // Skips writing when the index already matches.
            if (this.selectedIndex.getIntValue() != iIndexOf) {
                this.selectedIndex.setIntValue(iIndexOf);
            }
        }
        return Unit.INSTANCE;
    }
}
