/*
 * Loops until a receive attempt settles. Each pass claims one receive index from the channel's
 * counter, locates that index's segment and cell, and lets updateCellReceive decide the outcome.
 * Only a missing segment or a RETRY result goes round again. Otherwise the select handle is
 * resumed with CHANNEL_CLOSED or the element, or it is given its waiting cell, and the method
 * returns UnitValue.INSTANCE.
 */
package com.welnozo.keep.obfuscated;

/**
 * Reference to the channel's registerSelectForReceive: takes the next receive cell and either
 * hands its element to the select, reports a closed channel, or leaves the select waiting.
 */
public final class RegisterSelectForReceive extends FunctionReferenceImpl implements Function3 {
    public static final RegisterSelectForReceive INSTANCE = new RegisterSelectForReceive(3, ChannelImpl.class, "registerSelectForReceive", "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object channelObject, Object selectObject, Object ignoredParam) {
        ChannelImpl channel = (ChannelImpl) channelObject;
        ContinuationHandle continuationHandle = (ContinuationHandle) selectObject;
        ChannelSegment segment = (ChannelSegment) ChannelImpl.receiveSegmentUpdater.get(channel);
        while (true) {
            if (channel.isClosedForReceive()) {
                continuationHandle.resumeValue(ChannelConstants.CHANNEL_CLOSED);
            } else {
                // Each pass consumes one index even if it later retries. If the segment size were
                // 32, index 70 would map to segment 2, cell 6.
                long andIncrement = ChannelImpl.receiveCounterUpdater.getAndIncrement(channel);
                long segmentSize = ChannelConstants.SEGMENT_SIZE;
                long segmentId = andIncrement / segmentSize;
                int index = (int) (andIncrement % segmentSize);
                if (segment.id != segmentId) {
                    // On null the loop starts again, so it first re-checks for close and then
                    // claims a fresh index.
                    ChannelSegment found = channel.findSegmentReceive(segmentId, segment);
                    if (found == null) {
                        continue;
                    }
                    segment = found;
                }
                Object updateCellReceive = channel.updateCellReceive(segment, index, andIncrement, continuationHandle);
                if (updateCellReceive == ChannelConstants.SUSPENDED) {
                    ItemActionListener itemActionListener;
                    if (continuationHandle instanceof ItemActionListener) {
                        itemActionListener = (ItemActionListener) continuationHandle;
                    } else {
                        itemActionListener = null;
                    }
                    if (itemActionListener != null) {
                        // A suspended receive hands the select the segment and cell index it now
                        // waits on; other handle types get nothing.
                        itemActionListener.onAction(segment, index);
                    }
                } else {
                    if (updateCellReceive == ChannelConstants.RETRY) {
                        // The segment is cleaned before retrying only when this index lies below
                        // the senders counter.
                        if (andIncrement < channel.getSendersCounter()) {
                            segment.clean();
                        }
                        continue;
                    }
                    if (updateCellReceive == ChannelConstants.INVALID) {
                        throw new IllegalStateException("unexpected");
                    }
                    // Got an element: the segment is cleaned and the select is resumed with the
                    // value.
                    segment.clean();
                    continuationHandle.resumeValue(updateCellReceive);
                }
            }
            return UnitValue.INSTANCE;
        }
    }

    public RegisterSelectForReceive(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
