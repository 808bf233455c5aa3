/*
 * Read-only view over a MutableValue that forwards getValue and collect to it; the JobHandle
 * constructor argument is not stored.
 */
package com.welnozo.keep.obfuscated;

public final class DelegatingFlow2 implements ValueState, ValueSource, FlowFactory {
    public final MutableValue source;

    public DelegatingFlow2(final MutableValue source, final JobHandle job) {
        this.source = source;
    }

    @Override
    public final Object getValue() {
        return this.source.getValue();
    }

    @Override
    public final Object collect(final ValueCollector valueCollector, final Continuation continuation) {
        return this.source.collect(valueCollector, continuation);
    }

    @Override
    public final Flow create(final FlowCollectOptions flowCollectOptions, final int capacity, final int overflow) {
        // Only capacity 0, 1 or -2 together with overflow 2 returns this flow unchanged; for
        // example capacity 64 goes through AppHelpers.buffered.
        if (((capacity >= 0 && capacity < 2) || capacity == -2) && overflow == 2) {
            return this;
        }
        return AppHelpers.buffered(this, flowCollectOptions, capacity, overflow);
    }
}
