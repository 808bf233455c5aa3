/*
 * Holds a flow's context, buffer capacity and overflow mode, and merges newly requested values
 * into a copy built by the subclass's createFused. Collection goes through a FlowCollectCoroutine
 * run by Al.c. produceIn starts a ChannelProducer over a freshly created channel. toString lists
 * only the settings that differ from their default values.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;

public abstract class BufferedChannelFlow implements FlowFactory {

    public final Context2 context;
    public final int capacity;
    public final int onBufferOverflow;

    public BufferedChannelFlow(Context2 context, int capacity, int onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    @Override
    public final bx create(Context2 context, int capacity, int onBufferOverflow) {
        Context2 combinedContext = context.plus(this.context);
        int combinedCapacity = capacity;
        int combinedOverflow = onBufferOverflow;

        // -3 and -2 are special capacities that give way to the other side's value
        if (onBufferOverflow == 1) {
            // Example of the merge: if this capacity is -3, the caller's wins; else if the
            // caller's is -3 or -2, this one's wins; else if this one's is -2, the caller's wins;
            // otherwise they are added.
            if (this.capacity != -3) {
                if (capacity != -3) {
                    if (this.capacity != -2) {
                        if (capacity != -2) {
                            // For example, 4 plus 8 gives 12, while a sum that wraps negative,
                            // such as Integer.MAX_VALUE plus 1, is held at Integer.MAX_VALUE.
                            combinedCapacity = capacity + this.capacity;
                            if (combinedCapacity < 0) {
                                combinedCapacity = Integer.MAX_VALUE;
                            }
                        } else {
                            combinedCapacity = this.capacity;
                        }
                    }
                } else {
                    combinedCapacity = this.capacity;
                }
            }
            combinedOverflow = this.onBufferOverflow;
        }

        // When the merged context passes DF.c against this flow's context and both numbers are
        // unchanged, the same instance is returned and no copy is allocated.
        if (DF.c(combinedContext, this.context)
                && combinedCapacity == this.capacity
                && combinedOverflow == this.onBufferOverflow) {
            return this;
        }

        return createFused(combinedContext, combinedCapacity, combinedOverflow);
    }

    /**
     * Builds a flow of the same kind carrying the merged settings; create calls it only when some
     * setting differs.
     */
    public abstract BufferedChannelFlow createFused(Context2 context, int capacity, int onBufferOverflow);

    public abstract Object collectImpl(CoroutineScope2 scope, Sk continuation);

    @Override
    public Object collect(FlowCollector2 collector, Sk continuation) {
        // Al.c runs the collecting coroutine with the caller's continuation. The suspended marker
        // is handed straight back so the caller suspends, and any other result ends as UnitValue.
        Object result = Al.c(
                new FlowCollectCoroutine(collector, this, null),
                continuation);
        if (result == Bl.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Optional label that toString puts first; null adds nothing.
     */
    public String describe() {
        return null;
    }

    public bx getDefaultFlow() {
        return null;
    }

    public iV produceIn(CoroutineHost scope) {
        int actualCapacity = this.capacity;
        // Capacity -3 becomes -2 before the channel is created; every other capacity passes
        // through unchanged.
        if (actualCapacity == -3) {
            actualCapacity = -2;
        }

        LobbyEventCollector collector = new LobbyEventCollector(this, null);
        ChannelBuffer channel = SharedUtils.createChannel(actualCapacity, this.onBufferOverflow, 4);

        Context2 undispatchedContext = UndispatchedScope.combineContext(scope, this.context);
        ChannelProducer coroutine = new ChannelProducer(undispatchedContext, channel);

        coroutine.startWith(3, coroutine, collector);

        return coroutine;
    }

    public String toString() {
        ArrayList<String> elements = new ArrayList(4);
        String name = describe();

        if (name != null) {
            elements.add(name);
        }

        // Context, capacity and overflow are added only when they differ from
        // ComposeEffectContext.INSTANCE, -3 and 1 respectively. A flow at all three of those
        // values and with no describe label therefore lists no settings.
        ComposeEffectContext defaultContext = ComposeEffectContext.INSTANCE;
        if ((defaultContext != this.context)) {
            elements.add("context=" + this.context);
        }

        if (this.capacity != -3) {
            elements.add("capacity=" + this.capacity);
        }

        if (this.onBufferOverflow != 1) {
            String overflowStr = StringBuilderUtils.overflowName(this.onBufferOverflow);
            elements.add("onBufferOverflow=".concat(overflowStr));
        }

        StringBuilder builder = new StringBuilder()
                .append(getClass().getSimpleName())
                .append('[');

        String joined = ListUtils.join(elements, ", ", null, null, null, 62);
        return BooleanHashUtils.appendWithSuffix(']', joined, builder);
    }
}
