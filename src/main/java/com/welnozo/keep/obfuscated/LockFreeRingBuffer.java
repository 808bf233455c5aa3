/*
 * Array queue of Runnables whose head, tail and flags share one atomic long, changed only by
 * compare-and-set loops. tryAddLast reserves a tail position and then stores the task;
 * removeFirstOrNull reads the head slot and then advances head. allocateNext sets the frozen flag
 * and copies the pending positions into a double-sized buffer linked through _next, and callers
 * that find the frozen flag continue there.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

// State layout: head in bits 0-29, tail in bits 30-59, frozen flag in bit 60, closed flag in bit 61.
public final class LockFreeRingBuffer {
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeRingBuffer.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater stateUpdater = AtomicLongFieldUpdater.newUpdater(LockFreeRingBuffer.class, "_state");
    public static final CompletionState removedFrozen = new CompletionState("REMOVE_FROZEN", 1);

    public final int capacity;
    public final boolean singleConsumer;
    public final int mask;
    public final AtomicReferenceArray slots;

    @FieldMarker5
    @Nullable2
    private volatile Object _next;

    @FieldMarker5
    private volatile long _state;

    public LockFreeRingBuffer(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;

        AtomicReferenceArray atomicArray = new AtomicReferenceArray(capacity);
        this.slots = atomicArray;

        // The mask has to fit the 30-bit head and tail fields. The second check rejects capacities
        // such as 6 (6 & 5 is 4) but accepts 8 (8 & 7 is 0), so masking wraps positions onto slots
        // correctly.
        if (!(mask <= 1073741823)) {
            throw new IllegalStateException("Check failed.");
        }

        if (!((capacity & mask) == 0)) {
            throw new IllegalStateException("Check failed.");
        }
    }

    /**
     * Returns 0 once the task is stored, 1 when the buffer is frozen or has no room, and 2 when it
     * is closed.
     */
    public final int tryAddLast(Runnable task) {
        while (true) {
            AtomicLongFieldUpdater updater = stateUpdater;
            long state = updater.get(this);

            long closeFlag = state & 0x3000000000000000L;
            if (closeFlag != 0L) {
                return (state & 0x2000000000000000L) != 0L ? 2 : 1;
            }

            int head = (int) (state & 0x3FFFFFFFL);
            int tail = (int) ((state & 0xFFFFFFFC0000000L) >> 30);

            int capacity = this.capacity;
            int mask = this.mask;

            // One spare slot is kept, so at most capacity minus 2 tasks are held. For example,
            // with capacity 8 and head 0, an add at tail 6 is refused because (6 + 2) & 7 equals
            // 0.
            if ((tail + 2 & mask) == (head & mask)) {
                return 1;
            }

            AtomicReferenceArray array = this.slots;

            // Consumers advance head before nulling the slot, so the tail slot may still be
            // occupied. A buffer of at least 1024 that is at most half full retries; for example,
            // 400 pending in 1024 retries, while 600 pending gives 1.
            if (!singleConsumer) {
                Object existing = array.get(tail & mask);
                if (existing != null) {
                    if (capacity >= 1024 && (tail - head & 0x3FFFFFFF) <= capacity >> 1) {
                        continue;
                    }
                    return 1;
                }
            }

            int newTail = (tail + 1) & 0x3FFFFFFF;
            long updatedState = (state & 0xF00000003FFFFFFFL) | ((long) newTail << 30);
            if (updater.compareAndSet(this, state, updatedState)) {
                // The slot is written only after the compare-and-set reserves it, so a consumer
                // can briefly find it null.
                array.set(tail & mask, task);
                LockFreeRingBuffer current = this;

                // If a freeze copied this position before the task landed, each next buffer holds
                // a ValueHolder for it. The task replaces that placeholder, and the walk stops if
                // the slot holds anything else.
                while ((updater.get(current) & 0x1000000000000000L) != 0L) {
                    LockFreeRingBuffer next = current.allocateNext();
                    AtomicReferenceArray nextSlots = next.slots;
                    int nextIndex = next.mask & tail;

                    Object existing = nextSlots.get(nextIndex);
                    if (existing instanceof ValueHolder && ((ValueHolder) existing).value == tail) {
                        nextSlots.set(nextIndex, task);
                    } else {
                        return 0;
                    }
                    current = next;
                }

                return 0;
            }
        }
    }

    /**
     * Returns true if the closed bit is already set or this call sets it, and false if the buffer
     * is frozen and not closed.
     */
    public final boolean close() {
        while (true) {
            AtomicLongFieldUpdater updater = stateUpdater;
            long state = updater.get(this);
            if ((state & 0x2000000000000000L) != 0L) {
                return true;
            }
            if ((state & 0x1000000000000000L) != 0L) {
                return false;
            }
            long updated = state | 0x2000000000000000L;
            if (updater.compareAndSet(this, state, updated)) {
                return true;
            }
        }
    }

    /**
     * Sets the frozen bit if it is not yet set, then returns the linked next buffer. If no next
     * buffer exists, it builds one with double the capacity, and a ValueHolder stands in for each
     * slot that was reserved but not yet written.
     */
    public final LockFreeRingBuffer allocateNext() {
        while (true) {
            AtomicLongFieldUpdater updater = stateUpdater;
            long state = updater.get(this);
            long updated = state;

            if ((state & 0x1000000000000000L) == 0L) {
                updated = state | 0x1000000000000000L;
                if (!updater.compareAndSet(this, state, updated)) {
                    continue;
                }
            }

            while (true) {
                AtomicReferenceFieldUpdater nextUpdater = LockFreeRingBuffer.nextUpdater;
                LockFreeRingBuffer existingNext = (LockFreeRingBuffer) nextUpdater.get(this);
                if (existingNext != null) {
                    return existingNext;
                }

                LockFreeRingBuffer next = new LockFreeRingBuffer(this.capacity * 2, this.singleConsumer);

                int head = (int) (updated & 0x3FFFFFFFL);
                int tail = (int) ((updated & 0xFFFFFFFC0000000L) >> 30);
                int index = head;

                while (true) {
                    int currentMask = this.mask;
                    // Copying keeps the raw 30-bit positions, so position 13 from a capacity-8
                    // buffer (slot 5) lands in slot 13 of the capacity-16 buffer.
                    if ((index & currentMask) == (tail & currentMask)) {
                        break;
                    }
                    Object element = this.slots.get(index & this.mask);
                    if (element == null) {
                        element = new ValueHolder(index);
                    }
                    next.slots.set(next.mask & index, element);
                    index++;
                }

                // The copy keeps the same head, tail and closed bit, but this mask clears the
                // frozen bit.
                updater.set(next, updated & 0xEFFFFFFFFFFFFFFFL);
                // Publishes the copy only while _next is still null. When another thread wins, the
                // loop above returns that thread's buffer and this copy is dropped.
                while (!nextUpdater.compareAndSet(this, null, next) && nextUpdater.get(this) == null) {
                }
            }
        }
    }

    public final Object removeFirstOrNull() {
        while (true) {
            AtomicLongFieldUpdater updater = stateUpdater;
            long state = updater.get(this);
            if ((state & 0x1000000000000000L) != 0L) {
                return removedFrozen;
            }

            int head = (int) (state & 0x3FFFFFFFL);
            int tail = (int) ((state & 0xFFFFFFFC0000000L) >> 30);
            int index = head & this.mask;
            int tailIndex = tail & this.mask;

            if (index == tailIndex) {
                return null;
            }

            AtomicReferenceArray array = this.slots;
            Object element = array.get(index);

            boolean singleConsumer = this.singleConsumer;
            // A null head slot means a producer has reserved it but not yet stored the task, or
            // another consumer has just taken it. A single consumer reports empty, while several
            // consumers reread the state.
            if (element == null) {
                if (singleConsumer) {
                    return null;
                }
                continue;
            }

            if (element instanceof ValueHolder) {
                return null;
            }

            long nextHead = ((head + 1) & 0x3FFFFFFF);
            long newState = (state & 0xFFFFFFFFC0000000L) | nextHead;

            if (updater.compareAndSet(this, state, newState)) {
                array.set(index, null);
                return element;
            }

            // With one consumer, head changes only here, so the element read is still the head
            // one. The loop advances head in this buffer, or in each next buffer once the current
            // one is frozen, and clears that buffer's head slot.
            if (!singleConsumer) {
                continue;
            }

            LockFreeRingBuffer current = this;
            while (true) {
                AtomicLongFieldUpdater currentUpdater = stateUpdater;
                long currentState = currentUpdater.get(current);

                int currentHead = (int) (currentState & 0x3FFFFFFFL);
                long updatedState = nextHead;

                if ((currentState & 0x1000000000000000L) != 0L) {
                    current = current.allocateNext();
                } else {
                    long mask = 0xFFFFFFFFC0000000L & currentState;
                    long newValue = mask | updatedState;

                    if (!currentUpdater.compareAndSet(current, currentState, newValue)) {
                        continue;
                    }

                    AtomicReferenceArray currentArray = current.slots;
                    int clearIndex = current.mask & currentHead;
                    currentArray.set(clearIndex, null);

                    current = null;
                }

                if (current == null) {
                    return element;
                }
            }
        }
    }
}
