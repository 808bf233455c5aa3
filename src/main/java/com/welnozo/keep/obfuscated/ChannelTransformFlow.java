/*
 * Base for flow operators that read an upstream source flow and can skip the buffered channel path
 * in some cases. collect fuses the flow's context with the collector's and then takes one of three
 * paths: it calls collectInternal directly, runs it under the fused context when the interceptor
 * is the same, or falls back to the superclass collect. collectImpl runs collectInternal with a
 * ScopeCollector wrapping the given scope. Subclasses supply collectInternal, and both entry
 * points turn any result that is not a suspension into UnitValue.
 */
package com.welnozo.keep.obfuscated;

public abstract class ChannelTransformFlow extends BufferedChannelFlow {
    public final Flow source;

    public abstract Object collectInternal(ValueCollector valueCollector, Continuation continuation);

    public ChannelTransformFlow(Flow flow, Context2 context, int capacity, int onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.source = flow;
    }

    @Override
    public final Object collect(ValueCollector valueCollector, Continuation continuation) {
        // Only capacity -3 tries the direct paths; any other capacity goes straight to the
        // superclass collect.
        if (this.capacity == -3) {
            Context2 collectContext = continuation.getContext();
            Context2 flowContext = this.context;
            Context2 fuse;
            // Plain addition unless the fold over the flow context asks for a merge
            if (!(Boolean) flowContext.fold(Boolean.FALSE, ContextElementFold.INSTANCE)) {
                fuse = collectContext.plus(flowContext);
            } else {
                fuse = ContextMerger.merge(collectContext, flowContext, false);
            }
            // Fusing added nothing to the collector's context, so values are gathered in the
            // caller's own context without a channel.
            if (Intrinsics.areEqual(fuse, collectContext)) {
                Object collectInternal = collectInternal(valueCollector, continuation);
                if (collectInternal == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collectInternal;
                }
                return UnitValue.INSTANCE;
            } else if (Intrinsics.areEqual(fuse.get(InterceptorKey.INSTANCE), collectContext.get(InterceptorKey.INSTANCE))) {
                // Same interceptor: switch context without dispatching
                ValueCollector downstream = !(valueCollector instanceof ScopeCollector) && !(valueCollector instanceof NoOpCollector) ? new FlowOperator(valueCollector, continuation.getContext()) : valueCollector;
                // Unless the downstream is a ScopeCollector or NoOpCollector, it has been wrapped
                // in a FlowOperator that holds the caller's context. The work then runs under the
                // fused context with an ItemCollector over this flow.
                Object withCoroutineContext = ColorIdUtils.withCoroutineContext(fuse, downstream, ThreadContextKt.b(fuse), new ItemCollector(this, null), continuation);
                return withCoroutineContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withCoroutineContext : UnitValue.INSTANCE;
            }
        }
        // Reached when capacity is not -3, or when the fused context has a different interceptor
        // from the caller's.
        Object collect = super.collect(valueCollector, continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : UnitValue.INSTANCE;
    }

    @Override
    public final Object collectImpl(CoroutineScope2 coroutineScope2, Continuation continuation) {
        Object collectInternal = collectInternal(new ScopeCollector(coroutineScope2), continuation);
        return collectInternal == CoroutineSingletons.COROUTINE_SUSPENDED ? collectInternal : UnitValue.INSTANCE;
    }

    @Override
    public final String toString() {
        // Prints the upstream flow, then " -> ", then the superclass description.
        return this.source + " -> " + super.toString();
    }
}
