/*
 * Delayed task that runs a wrapped Runnable. toString shows the runnable's simple class name, its
 * identity hash in hex, the delay and the listener.
 */
package com.welnozo.keep.obfuscated;

public final class ScheduledTask extends DelayedTask2 {
    public final Runnable task;

    @Override
    public void run() {
        this.task.run();
    }

    public String toString() {
        return "Task[" + this.task.getClass().getSimpleName() + "@" + AppHelpers.identityHashHex(this.task) + ", " + this.delay + ", " + listener + "]";
    }

    public ScheduledTask(Runnable task, long delay, TaskListener taskListener) {
        super(delay, taskListener);
        this.task = task;
    }
}
