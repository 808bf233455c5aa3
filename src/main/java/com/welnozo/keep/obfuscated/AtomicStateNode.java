/*
 * Reservation slot with one volatile state: tryReserve refuses while the state is non-null and
 * otherwise marks it with BeadProjectUtil.none, and takeWaiters clears it back to null, so the
 * slot can be reserved again.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicStateNode extends AbstractSlot {
    @NullableField
    @SharedField
    private volatile Object _state;

    /**
     * newUpdater needs _state to be a volatile reference field, or it throws at class
     * initialization.
     */
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicStateNode.class, Object.class, "_state");

    @Override
    public final boolean tryReserve(SlotOwner node) {
        if (STATE_UPDATER.get(this) != null) {
            return false;
        }
        STATE_UPDATER.set(this, BeadProjectUtil.none);
        return true;
    }

    @Override
    public final ContinuationRef[] takeWaiters(SlotOwner node) {
        STATE_UPDATER.set(this, null);
        return MiscUtils.EMPTY_CONTINUATIONS;
    }
}
