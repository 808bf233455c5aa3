/*
 * Keeps one ThreadState per thread in a single static ThreadLocal, so each thread sees only its
 * own state without any locking.
 */
package com.welnozo.keep.obfuscated;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal();

    // Returns this thread's state, creating it on first use.
    public static ThreadState current() {
        ThreadLocal local = threadLocal;
        ThreadState threadState = (ThreadState) local.get();
        if (threadState != null) {
            return threadState;
        }
        // The new state records the calling thread, and the value stored here is visible only to
        // that thread.
        ThreadStateImpl threadStateImpl = new ThreadStateImpl(Thread.currentThread());
        local.set(threadStateImpl);
        return threadStateImpl;
    }
}
