/*
 * A timer that reports to its owner's event queue: submit forwards the given event, and handle
 * posts TimerEvent.EXPIRED and returns true.
 */
package com.welnozo.keep.obfuscated;

public final class ClearTimer extends AbstractTimer {
    public final TimerOwner owner;

    public ClearTimer(TimerOwner timerOwner, int i) {
        super(timerOwner, i, null);
        this.owner = timerOwner;
    }

    @Override
    public final void submit(TimerEvent timerEvent) {
        TimerOwner timerOwner = this.owner;
        // Dereferences owner, so a null owner fails here before anything is posted.
        timerOwner.getClass();
        timerOwner.events.post(timerEvent);
        System.currentTimeMillis();
    }

    @Override
    public final boolean handle() {
        this.owner.events.post(TimerEvent.EXPIRED);
        return true;
    }
}
