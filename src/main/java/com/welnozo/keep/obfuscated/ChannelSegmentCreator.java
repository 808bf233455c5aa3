/*
 * Singleton two-argument function that builds a ChannelSegment from a numeric id and the previous
 * segment, reusing the previous segment's channel. The super constructor receives the arity, owner
 * class, name, JVM signature and flags describing ChannelSegments.createSegment.
 */
package com.welnozo.keep.obfuscated;

public final class ChannelSegmentCreator extends Cy implements Function2 {
    public static final ChannelSegmentCreator INSTANCE = new ChannelSegmentCreator(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);
    
    public ChannelSegmentCreator(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }
    
    @Override
    public final Object invoke(final Object o, final Object anObject) {
        final long value= ((Number) o).longValue();
        final ChannelSegment previous= (ChannelSegment)anObject;
        final ChannelSegment sentinel = ChannelSegments.SENTINEL_SEGMENT;
        // The new segment joins the same channel as previous, and checkNotNull throws if previous
        // has no channel. The last constructor argument is 0.
        final SegmentedChannel channel= previous.e;
        Intrinsics.checkNotNull((Object)channel);
        return new ChannelSegment(value, previous, channel, 0);
    }
}
