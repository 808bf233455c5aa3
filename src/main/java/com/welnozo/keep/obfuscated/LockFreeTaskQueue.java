/*
 * A multi-threaded task queue built as a chain of fixed-capacity ring buffers. _cur points at the
 * buffer in use, and the first buffer has capacity 8. offer, poll and close each work on the
 * current buffer. When a buffer signals it can't serve the call, the caller swaps _cur to that
 * buffer's allocateNext result by compare-and-set and retries in a loop. _cur leaves a given
 * buffer at most once, and threads that lose the race simply retry on whichever buffer won. size
 * reads the current buffer's packed state word without locking.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

class SegmentedTaskQueue {
    /**
     * Field updater giving atomic get and compareAndSet on _cur without wrapping it in an
     * AtomicReference.
     */
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(SegmentedTaskQueue.class, Object.class, "_cur");

    @FieldMarker5
    @Nullable2
    private volatile Object _cur = new LockFreeRingBuffer(8, false);

    public final boolean offer(Runnable runnable) {
        LockFreeRingBuffer lockFreeRingBuffer;
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = curUpdater;
            lockFreeRingBuffer = (LockFreeRingBuffer) atomicReferenceFieldUpdater.get(this);
            // Code 0 means the task went in, 1 moves on to the next buffer and retries, and 2
            // makes offer return false; any other code loops again on the same buffer.
            int iTryAddLast = lockFreeRingBuffer.tryAddLast(runnable);
            if (iTryAddLast == 0) {
                return true;
            }
            if (iTryAddLast == 1) {
                LockFreeRingBuffer lockFreeRingBufferAllocateNext = lockFreeRingBuffer.allocateNext();
                // The CAS loop ends once this thread swaps _cur or sees another thread has already
                // moved it off the old buffer; either way, the outer loop retries on the new one.
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(this, lockFreeRingBuffer, lockFreeRingBufferAllocateNext)) {
                        break;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == lockFreeRingBuffer);
            } else if (iTryAddLast == 2) {
                return false;
            }
        }
    }

    public final void close() {
        LockFreeRingBuffer lockFreeRingBuffer;
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = curUpdater;
            lockFreeRingBuffer = (LockFreeRingBuffer) atomicReferenceFieldUpdater.get(this);
            // close returns once the current buffer accepts the close; otherwise it advances and
            // tries closing the next buffer.
            if (lockFreeRingBuffer.close()) {
                return;
            }
            LockFreeRingBuffer lockFreeRingBufferAllocateNext = lockFreeRingBuffer.allocateNext();
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(this, lockFreeRingBuffer, lockFreeRingBufferAllocateNext)) {
                    break;
                }
            } while (atomicReferenceFieldUpdater.get(this) == lockFreeRingBuffer);
        }
    }

    public final int size() {
        LockFreeRingBuffer lockFreeRingBuffer = (LockFreeRingBuffer) curUpdater.get(this);
        lockFreeRingBuffer.getClass();
        // The state word is read once, so both indices come from the same moment. The tail sits in
        // bits 30 to 59 and the head in bits 0 to 29. Masking keeps the difference in 30 bits:
        // head 1073741822 and tail 1 after wrapping give 3.
        long state = LockFreeRingBuffer.stateUpdater.get(lockFreeRingBuffer);
        // Tail index minus head index, both packed as 30-bit fields in the state word
        return (((int) ((state & 1152921503533105152L) >> 30)) - ((int) (state & 1073741823))) & 1073741823;
    }

    public final Object poll() {
        LockFreeRingBuffer lockFreeRingBuffer;
        Object objRemoveFirstOrNull;
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = curUpdater;
            lockFreeRingBuffer = (LockFreeRingBuffer) atomicReferenceFieldUpdater.get(this);
            objRemoveFirstOrNull = lockFreeRingBuffer.removeFirstOrNull();
            // Any result other than the removedFrozen marker is returned, null included. The
            // marker makes the loop advance to the next buffer and retry.
            if (objRemoveFirstOrNull != LockFreeRingBuffer.removedFrozen) {
                return objRemoveFirstOrNull;
            }
            LockFreeRingBuffer lockFreeRingBufferAllocateNext = lockFreeRingBuffer.allocateNext();
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(this, lockFreeRingBuffer, lockFreeRingBufferAllocateNext)) {
                    break;
                }
            } while (atomicReferenceFieldUpdater.get(this) == lockFreeRingBuffer);
        }
    }
}
