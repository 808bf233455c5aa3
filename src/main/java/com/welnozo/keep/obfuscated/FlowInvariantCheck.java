/*
 * Acts as a fold step that takes a running count and one context element of an emission. The count
 * grows only while each element is the same object the collector's context holds under that key.
 * Job elements are checked by walking up their parents instead, and a mismatch there throws rather
 * than spoiling the count.
 */
package com.welnozo.keep.obfuscated;

/**
 * Counts context elements matching the collector's context and rejects emissions
 * coming from a different coroutine.
 */
public final class FlowInvariantCheck extends LambdaBase implements SuspendFunction2 {
    public final SafeFlowCollector collector;

    public FlowInvariantCheck(SafeFlowCollector collector) {
        super(2);
        this.collector = collector;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int count = ((Number) o).intValue();
        ContextMap.Element element = (ContextMap.Element) o1;
        ContextMap.Key key = element.getKey();
        ContextMap.Element collectElement = collector.collectContext.get(key);
        if (key == JobKey.INSTANCE) {
            JobHandle collectJob = (JobHandle) collectElement;
            JobHandle emissionJob = (JobHandle) element;
            // Walk up through scoped coroutines until the collecting job or a non-scoped job is reached.
            while (emissionJob != null) {
                if (emissionJob == collectJob || !(emissionJob instanceof ScopedCoroutine)) {
                    break;
                }
                emissionJob = emissionJob.getParent();
            }
            if (emissionJob != collectJob) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                        + emissionJob + ", expected child of " + collectJob
                        + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        .toString());
            }
            // If the collector has no job and the emission's chain of scoped parents ends in null,
            // the check passes without counting, so only a present job adds one.
            return collectJob != null ? count + 1 : count;
        }
        if (element != collectElement) {
            // MIN_VALUE plus the few later increments stays negative, so the total can never equal
            // an element count.
            count = Integer.MIN_VALUE;
        } else {
            count++;
        }
        return count;
    }
}
