/*
 * Sends every task to the TaskScheduler in channel, which must be assigned before the first
 * dispatch; only dispatchYield passes true as the third argument.
 */
package com.welnozo.keep.obfuscated;

public abstract class ChannelBackedDispatcher extends TaskDispatcher {

    public TaskScheduler channel;

    @Override
    public final void dispatch(Context2 context, Runnable task) {
        TaskScheduler.dispatchTask(channel, task, false, 6);
    }

    @Override
    public final void dispatchYield(Context2 context, Runnable task) {
        TaskScheduler.dispatchTask(channel, task, true, 2);
    }

}
