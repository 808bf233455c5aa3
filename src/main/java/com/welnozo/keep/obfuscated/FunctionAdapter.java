/*
 * Adapts one of two targets to a flow collector, chosen by kind. Kind 0 hands each emitted value
 * to an AsyncImagePainter; any other kind unboxes a Boolean and invokes a Callback2 with it.
 * equals and hashCode defer to the descriptor that getFunctionDelegate builds anew on each call,
 * naming the target, its class and the method.
 */
package com.welnozo.keep.obfuscated;

import coil.compose.AsyncImagePainter;

public final class FunctionAdapter implements FlowCollector2, FunctionBase {
    public final int kind;
    public final Object target;

    public FunctionAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0:
                // The other object must be both a FlowCollector2 and a FunctionBase; the two
                // branches make the same check.
                return (other instanceof FlowCollector2) && (other instanceof FunctionBase) && getFunctionDelegate().equals(((FunctionBase) other).getFunctionDelegate());
            default:
                return (other instanceof FlowCollector2) && (other instanceof FunctionBase) && getFunctionDelegate().equals(((FunctionBase) other).getFunctionDelegate());
        }
    }

    @Override
    public final ResultHolder2 getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                // A new descriptor is built on every call, so equality rests on how these
                // descriptor objects compare, not on identity.
                return new FunctionReferenceAdapter(2, (AsyncImagePainter) this.target, AsyncImagePainter.class, "updateState", "updateState(Lcoil/compose/AsyncImagePainter$State;)V", 4);
            default:
                return new ComposableLambdaImpl(2, (Callback2) this.target, AppUtils.class, "suspendConversion0", "invokeSuspend$suspendConversion0(Lkotlin/jvm/functions/Function1;ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                ((AsyncImagePainter) obj2).b((PainterProvider) obj);
                return UnitValue.INSTANCE;
            default:
                // For any kind other than 0, the emitted value must be a Boolean, or the cast
                // throws ClassCastException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ((Callback2) obj2).invoke(Boolean.valueOf(booleanValue));
                return UnitValue.INSTANCE;
        }
    }
}
