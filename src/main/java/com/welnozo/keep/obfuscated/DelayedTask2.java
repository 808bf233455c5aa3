/*
 * Abstract Runnable holding a mutable delay and a TaskListener; subclasses supply run().
 */
package com.welnozo.keep.obfuscated;

public abstract class DelayedTask2 implements Runnable {
    public long delay;
    public TaskListener listener;

    public DelayedTask2(long delay, TaskListener listener) {
        this.delay = delay;
        this.listener = listener;
    }
}
