/*
 * Coordinates a single interrupt of the thread that built this handler with that thread's own
 * completion, through one CAS-managed state. invoke ignores its Throwable; it moves the state from
 * working to interrupting, interrupts ownerThread, then marks the state interrupted. cancel either
 * moves working to finished and disposes the handle, or, if an interrupt won the race, waits until
 * it is delivered and clears the calling thread's interrupt status. Since both sides leave state 0
 * only by CAS, only one of them can win.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Interrupts the owner thread once when invoked. States: 0 working, 1 finished,
 * 2 interrupting, 3 interrupted.
 */
public final class CancellableHandler implements Callback2 {
    /**
     * The field updater gives compare-and-set on the volatile _state field without a separate
     * atomic object per handler.
     */
    public static final AtomicIntegerFieldUpdater STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CancellableHandler.class, "_state");

    @FieldMarker5
    private volatile int _state;
    public final Job context;
    /**
     * Disposed by cancel only when cancel wins the race; if it is still null then, nothing is
     * disposed.
     */
    public DisposableHandle disposable;
    public final Thread ownerThread;

    public static void throwIllegalState(int i) {
        throw new IllegalStateException(("Illegal state " + i).toString());
    }

    public final void cancel() {
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = STATE_UPDATER;
            int i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                // State 2 means invoke is delivering the interrupt on another thread, so the loop
                // spins until the state becomes 3.
                if (i != 2) {
                    if (i != 3) {
                        throwIllegalState(i);
                        throw null;
                    }
                    // Thread.interrupted() clears the calling thread's interrupt status, absorbing
                    // the interrupt that invoke delivered.
                    Thread.interrupted();
                    return;
                }
                // an interrupt is in progress; wait until it has been delivered
                continue;
            }
            // If this CAS fails, invoke changed the state in the meantime, so the loop reads it
            // again.
            if (atomicIntegerFieldUpdater.compareAndSet(this, i, 1)) {
                DisposableHandle disposable = this.disposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = STATE_UPDATER;
            int i = atomicIntegerFieldUpdater.get(this);
            if (i == 0) {
                if (atomicIntegerFieldUpdater.compareAndSet(this, i, 2)) {
                    this.ownerThread.interrupt();
                    // A plain set is enough here, because only the caller that won the CAS from 0
                    // to 2 reaches this line.
                    atomicIntegerFieldUpdater.set(this, 3);
                    break;
                }
            } else if (i != 1) {
                if (i != 2 && i != 3) {
                    throwIllegalState(i);
                    throw null;
                }
                break;
            } else {
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

    public CancellableHandler(Job job) {
        this.context = job;
        // ownerThread is the constructing thread, so the handler must be created on the thread
        // that may later be interrupted.
        this.ownerThread = Thread.currentThread();
    }
}
