/*
 * Represents one segment in a chain of linked segments. It holds IdGenerator.SEGMENT_SIZE atomic
 * slots, each addressed by its position within the segment.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment
extends LinkedSegment {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(IdGenerator.SEGMENT_SIZE);

    public SemaphoreSegment(long l, SemaphoreSegment previous, int n) {
        super(l, previous, n);
    }

    @Override
    public void markCancelled(int i, Context context) {
        // The slot is set to the CANCELLED marker before onSlotCleaned runs, so that hook already
        // sees the slot as cancelled.
        this.slots.set(i, IdGenerator.CANCELLED);
        this.onSlotCleaned();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SemaphoreSegment[id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", hashCode=");
        stringBuilder.append(this.hashCode());
        stringBuilder.append(']');
        return stringBuilder.toString();
    }

    @Override
    public int getSize() {
        // Returns the same constant used to size the slot array, so valid slot indexes run from 0
        // to SEGMENT_SIZE minus one.
        return IdGenerator.SEGMENT_SIZE;
    }
}
