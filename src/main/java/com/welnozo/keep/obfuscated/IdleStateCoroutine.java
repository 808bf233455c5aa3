/*
 * Coroutine body that captures a flag and a CollabRoomState and, when run, checks the flag and
 * completes at once with Unit without suspending.
 */
package com.welnozo.keep.obfuscated;

public final class IdleStateCoroutine extends CoroutineLambda implements SuspendFunction2 {
    public final boolean $assign;
    public final CollabRoomState this$0;

    public IdleStateCoroutine(boolean assign, CollabRoomState collabRoomState, CoroutineContinuation continuation) {
        super(2, continuation);
        this.$assign = assign;
        this.this$0 = collabRoomState;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        return new IdleStateCoroutine(this.$assign, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create builds a fresh instance that carries the same flag and state, and the body runs
        // on that copy. invoke hands back Unit whatever the body returns.
        IdleStateCoroutine coroutine = (IdleStateCoroutine) create((CoroutineHost) obj, (CoroutineContinuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineStatus suspended = CoroutineStatus.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        boolean assign = this.$assign;
        if (assign) {
            CollabRoomState idle = CollabRoomState.Idle;
        }
        return UnitValue.INSTANCE;
    }
}
