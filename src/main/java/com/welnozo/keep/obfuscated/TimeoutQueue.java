/*
 * Keeps timed nodes in a singly linked list that starts at a sentinel head held statically in
 * TimeoutNode and is sorted by time left, so a watchdog can expire the earliest node first. insert
 * computes a node's expiry, links it in order and signals the shared condition when the node
 * becomes first. remove unlinks a node. take waits for the first node to expire and then unlinks
 * it. None of these methods locks anything itself, so callers must serialize access to the shared
 * list and condition.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.TimeUnit;

public final class TimeoutQueue {
    // Links the node into the queue ordered by remaining time, starting the watchdog on first use.
    public static final void insert(TimeoutQueue queue, TimeoutNode timeoutNode, long timeoutNanos, boolean hasDeadline) {
        queue.getClass();
        // The first insert creates the sentinel head and starts a single watchdog thread. Marking
        // it as a daemon lets the JVM exit while the thread idles.
        if (TimeoutNode.access$getHead$cp() == null) {
            TimeoutNode.access$setHead$cp(new TimeoutNode());
            WatchdogThread watchdogThread = new WatchdogThread("Okio Watchdog");
            watchdogThread.setDaemon(true);
            watchdogThread.start();
        }
        long now = System.nanoTime();
        boolean hasTimeout = true;
        // When both a timeout and a deadline exist, expiry is now plus whichever is sooner; a 5s
        // timeout with a deadline 3s away gives now+3s. With only one, that one is used. With
        // neither, the node has nothing to wait for and the AssertionError below fires.
        if (timeoutNanos != 0 && hasDeadline) {
            TimeoutNode.access$setTimeoutAt$p(timeoutNode, Math.min(timeoutNanos, timeoutNode.deadlineNanoTime() - now) + now);
        } else if (timeoutNanos != 0) {
            TimeoutNode.access$setTimeoutAt$p(timeoutNode, timeoutNanos + now);
        } else if (hasDeadline) {
            TimeoutNode.access$setTimeoutAt$p(timeoutNode, timeoutNode.deadlineNanoTime());
        } else {
            hasTimeout = false;
        }
        if (!hasTimeout) {
            throw new AssertionError();
        }
        long remainingNanos = TimeoutNode._access$remainingNanos(timeoutNode, now);
        TimeoutNode prev = TimeoutNode.access$getHead$cp();
        Intrinsics.f(prev);
        // Stops before the first node that expires strictly later, so a node with an equal time
        // goes after the existing ones and ties keep their insertion order.
        while (true) {
            if (TimeoutNode.access$getNext$p(prev) == null) {
                break;
            }
            TimeoutNode next = TimeoutNode.access$getNext$p(prev);
            Intrinsics.f(next);
            if (remainingNanos < TimeoutNode._access$remainingNanos(next, now)) {
                break;
            }
            prev = TimeoutNode.access$getNext$p(prev);
            Intrinsics.f(prev);
        }
        // Sets the new node's link before attaching it to prev, so the chain from the head is
        // never cut off.
        TimeoutNode.access$setNext$p(timeoutNode, TimeoutNode.access$getNext$p(prev));
        TimeoutNode.access$setNext$p(prev, timeoutNode);
        // Only a new first node shortens the wait in take, so the waiter is woken only in that
        // case.
        if (prev == TimeoutNode.access$getHead$cp()) {
            TimeoutNode.access$getCondition$cp().signal();
        }
    }

    /**
     * Searches from the sentinel for the node's predecessor, bypasses the node and clears its
     * link. A node that is not in the list, including one that take has already unlinked, causes
     * IllegalStateException.
     */
    public static final void remove(TimeoutQueue queue, TimeoutNode node) {
        queue.getClass();
        for (TimeoutNode prev = TimeoutNode.access$getHead$cp(); prev != null; prev = TimeoutNode.access$getNext$p(prev)) {
            if (TimeoutNode.access$getNext$p(prev) == node) {
                TimeoutNode.access$setNext$p(prev, TimeoutNode.access$getNext$p(node));
                TimeoutNode.access$setNext$p(node, null);
                return;
            }
        }
        throw new IllegalStateException("node was not found in the queue");
    }

    // Returns the head after an idle wait with an empty queue, null after any other wait, or the expired node.
    public static TimeoutNode take() throws InterruptedException {
        TimeoutNode node = TimeoutNode.access$getHead$cp();
        Intrinsics.f(node);
        TimeoutNode next = TimeoutNode.access$getNext$p(node);
        // With an empty list it waits up to the idle timeout. The head is returned only if the
        // list is still empty and the whole idle period has passed; an early wake-up or a newly
        // queued node yields null, so the caller checks again.
        if (next == null) {
            long startNanos = System.nanoTime();
            TimeoutNode.access$getCondition$cp().await(TimeoutNode.access$getIDLE_TIMEOUT_MILLIS$cp(), TimeUnit.MILLISECONDS);
            TimeoutNode currentHead = TimeoutNode.access$getHead$cp();
            Intrinsics.f(currentHead);
            if (TimeoutNode.access$getNext$p(currentHead) == null && System.nanoTime() - startNanos >= TimeoutNode.access$getIDLE_TIMEOUT_NANOS$cp()) {
                return TimeoutNode.access$getHead$cp();
            }
            return null;
        }
        long now = System.nanoTime();
        long waitNanos = TimeoutNode._access$remainingNanos(next, now);
        // A positive wait means the first node has not expired yet. After waiting it returns null
        // rather than rechecking here, because an insert may have signalled about an earlier node.
        if (waitNanos > 0) {
            TimeoutNode.access$getCondition$cp().await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        TimeoutNode head = TimeoutNode.access$getHead$cp();
        Intrinsics.f(head);
        // Unlinks the expired first node, clears its link and sets its state to 2 before handing
        // it back.
        TimeoutNode.access$setNext$p(head, TimeoutNode.access$getNext$p(next));
        TimeoutNode.access$setNext$p(next, null);
        TimeoutNode.access$setState$p(next, 2);
        return next;
    }
}
