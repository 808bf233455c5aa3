/*
 * Shared function reference to ValueCollector.emit, with an arity of three: the receiver
 * collector, the value to emit and the continuation.
 */
package com.welnozo.keep.obfuscated;

public final class EmitReference extends FunctionReferenceBase implements Function3, SuspendMarker {
    public static final EmitReference emitReference;

    static {
        EmitReference reference = new EmitReference(3, ValueCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        emitReference = reference;
    }

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object receiver, Object p1, Object p2) {
        // The first argument must be a ValueCollector and the third a Continuation, otherwise the
        // casts throw ClassCastException. emit's result is returned unchanged.
        ValueCollector valueCollector = (ValueCollector) receiver;
        return valueCollector.emit(p1, (Continuation) p2);
    }
}
