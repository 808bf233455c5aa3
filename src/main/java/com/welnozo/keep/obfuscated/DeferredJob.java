/*
 * Job whose completed value is read from its current state. An Inner state means it is still
 * running and throws IllegalStateException, a ContinuationBase state rethrows its stored cause,
 * and any other state is unwrapped through ImageUtils.unwrapValue.
 */
package com.welnozo.keep.obfuscated;

public class DeferredJob extends AbstractJob implements CoroutineTask {
    public DeferredJob(FlowCollectOptions context, boolean active) {
        super(context, active);
    }

    @Override // com.welnozo.keep.obfuscated.CoroutineTask
    public final Object getCompleted() {
        try {
            Object state = getState();
            if (state instanceof Inner) {
                throw new IllegalStateException("This job has not completed yet");
            }
            if (state instanceof ContinuationBase) {
                throw ((ContinuationBase) state).cause;
            }
            return ImageUtils.unwrapValue(state);
        } catch (Throwable thrown) {
            // Rethrows whatever was caught, checked or not, without wrapping it; sneakyThrow never
            // returns normally.
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.welnozo.keep.obfuscated.CoroutineTask
    public final Object await(CoroutineContinuation continuation) {
        throw null;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
