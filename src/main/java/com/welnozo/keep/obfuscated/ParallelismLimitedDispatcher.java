package com.welnozo.keep.obfuscated;

/**
 * Dispatcher whose limitedParallelism only validates the argument and returns itself.
 */
public abstract class ParallelismLimitedDispatcher extends DispatcherMarker {

    @Override
    public DispatcherMarker limitedParallelism(int parallelism) {
        // Only the check runs; the returned dispatcher keeps whatever parallelism it already has.
        RuntimeChecks.requirePositiveParallelism(parallelism);
        return this;
    }
}
