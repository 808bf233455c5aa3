/*
 * Shared function-reference singleton for createSegment. Given a segment id and the previous
 * segment, it builds a new SemaphoreSegment with a third argument of 0.
 */
package com.welnozo.keep.obfuscated;

public final class SemaphoreSegmentFactory extends ComposableLambdaImpl implements SuspendFunction2 {

    public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory(2, IdGenerator.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The id arrives boxed and is unboxed as a long; a non-Number argument throws
        // ClassCastException.
        long id = ((Number) obj).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) obj2;
        int segmentSize = IdGenerator.segmentSize;
        return new SemaphoreSegment(id, previous, 0);
    }
}
