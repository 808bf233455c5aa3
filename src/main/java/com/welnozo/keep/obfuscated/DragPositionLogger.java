/*
 * Coroutine body that formats drag readings into one diagnostic line. The constructor captures a
 * position, a render position, a dragging flag state and a float state. create copies those
 * captures into a fresh instance bound to a new continuation, and invoke runs that instance at
 * once with Unit. invokeSuspend never suspends: it reads the two states at run time, builds the
 * message and returns Unit.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import java.util.Arrays;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class DragPositionLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float $position;
    public final float $renderPosition;
    public final MutableState $isDragging;
    public final MutableFloatState $showMaximumDragPositionText$delegate;

    public DragPositionLogger(float position, float renderPosition, MutableState isDragging, MutableFloatState dragPosition, Continuation continuation) {
        super(2, continuation);
        this.$position = position;
        this.$renderPosition = renderPosition;
        this.$isDragging = isDragging;
        this.$showMaximumDragPositionText$delegate = dragPosition;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DragPositionLogger(this.$position, this.$renderPosition, this.$isDragging, this.$showMaximumDragPositionText$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast and passed on; the result of invokeSuspend is dropped
        // and Unit returned, which holds because the body finishes without suspending.
        DragPositionLogger logger = (DragPositionLogger) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any state is read.
        ResultKt.throwOnFailure(obj);
        // Each float is formatted to three decimals, e.g. 0.5f becomes "0.500"; String.format
        // without a locale uses the default one, so the decimal separator can vary.
        String position = String.format("%.3f", Arrays.copyOf(new Object[]{new Float(this.$position)}, 1));
        boolean isDragging = (Boolean) this.$isDragging.getValue();
        String dragPosition = String.format("%.3f", Arrays.copyOf(new Object[]{new Float(this.$showMaximumDragPositionText$delegate.getFloatValue())}, 1));
        float render = this.$renderPosition;
        // The message reads e.g. "compose position=0.500 isDragging=true dragPosition=1.250
        // render=0.480" and is passed to checkNotNullParameter under the name "message".
        Intrinsics.checkNotNullParameter("compose position=" + position + " isDragging=" + isDragging + " dragPosition=" + dragPosition + " render=" + String.format("%.3f", Arrays.copyOf(new Object[]{new Float(render)}, 1)), "message");
        return Unit.INSTANCE;
    }
}
