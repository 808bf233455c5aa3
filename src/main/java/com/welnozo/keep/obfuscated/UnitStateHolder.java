/*
 * Serializer for Unit, exposed as the single INSTANCE. It passes the descriptor and encoding
 * through to a ReceiverHolder delegate.
 */
package com.welnozo.keep.obfuscated;

public final class UnitStateHolder implements KSerializer2 {
    public static final UnitStateHolder INSTANCE = new UnitStateHolder();
    public final ReceiverHolder delegate = new ReceiverHolder();

    @Override
    public final SerialDescriptor getFlow() {
        return this.delegate.getFlow();
    }

    @Override
    public final void dispatch(Encoder encoder, Object obj) {
        Unit unit = (Unit) obj;
        // A null value fails the checkNotNullParameter check before the delegate is called.
        Intrinsics.checkNotNullParameter(unit, "value");
        this.delegate.dispatch(encoder, unit);
    }

    @Override
    public final Object fetch(Decoder decoder) {
        // The delegate consumes the encoded input, but its result is discarded, and the shared
        // Unit.INSTANCE is returned.
        this.delegate.fetch(decoder);
        return Unit.INSTANCE;
    }
}
