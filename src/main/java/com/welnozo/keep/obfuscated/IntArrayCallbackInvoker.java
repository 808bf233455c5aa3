/*
 * Coroutine body that calls a one-argument callback with a fixed int array and then completes with
 * UnitValue.INSTANCE. The constructor casts the callback to LambdaBase, so the object passed must
 * be both a Callback2 and a LambdaBase or a ClassCastException follows. create passes the same
 * callback and the same array reference to each new instance.
 */
package com.welnozo.keep.obfuscated;

public final class IntArrayCallbackInvoker extends SuspendLambda implements SuspendFunction2 {
    public final LambdaBase function;
    public final int[] indices;

    public IntArrayCallbackInvoker(Callback2 function, int[] indices, Continuation continuation) {
        super(2, continuation);
        this.function = (LambdaBase) function;
        this.indices = indices;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IntArrayCallbackInvoker((Callback2) this.function, this.indices, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntArrayCallbackInvoker) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        ((Callback2) this.function).invoke(this.indices);
        return UnitValue.INSTANCE;
    }

}
