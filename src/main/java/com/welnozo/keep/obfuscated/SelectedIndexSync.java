package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;

import java.util.List;

/**
 * Coroutine body that keeps selectedIndex at the position of the selected string within items.
 */
public final class SelectedIndexSync extends SuspendLambda implements Function2 {
    public final State items;
    public final State selected;
    public final MutableIntState selectedIndex;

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
        return ((SelectedIndexSync) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(obj);
        // When items is empty, selectedIndex keeps whatever value it already held.
        if (!((List) this.items.getValue()).isEmpty()) {
            int iIndexOf = ((List) this.items.getValue()).indexOf((String) this.selected.getValue());
            // A selection that is not in the list falls back to the first entry.
            if (iIndexOf < 0) {
                iIndexOf = 0;
            }
            // The write is skipped when the index already matches.
            if (this.selectedIndex.getIntValue() != iIndexOf) {
                this.selectedIndex.setIntValue(iIndexOf);
            }
        }
        return UnitValue.INSTANCE;
    }
}
