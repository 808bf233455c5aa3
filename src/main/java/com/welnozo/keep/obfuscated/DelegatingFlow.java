/*
 * Adapts a ResettableCollector as a flow. collect forwards directly to the wrapped object. create
 * passes this wrapper, the context and both int arguments to AppHelpers.buffered, which builds the
 * resulting flow.
 */
package com.welnozo.keep.obfuscated;

public final class DelegatingFlow implements Resettable, ValueSource, FlowFactory {
    public final ResettableCollector flow;

    public DelegatingFlow(ResettableCollector resettableCollector) {
        this.flow = resettableCollector;
    }

    @Override
    public final Flow create(Context2 context2, int i, int i2) {
        return AppHelpers.buffered(this, context2, i, i2);
    }

    @Override
    public final Object collect(ValueCollector valueCollector, Continuation continuation) {
        return this.flow.collect(valueCollector, continuation);
    }
}
