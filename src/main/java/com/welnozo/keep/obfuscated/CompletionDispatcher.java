/*
 * Forwards a completion event to one of four callback kinds. The constructor used fixes mode as 0
 * to 3, and onComplete branches on it. Mode 0 calls its callback directly under lock, while modes
 * 1 to 3 hand the executor an ExecutableTask tagged 10, 11 or 12 that holds this dispatcher and
 * the state.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.Executor;

public final class CompletionDispatcher implements CompletionListener {
    public final int mode;
    public final Object lock;
    public final Executor executor;
    public final Object callback;

    /**
     * Mode 0 never uses executor, so this ResultHandler is only stored.
     */
    public CompletionDispatcher(ResultHandler executor, CompletionCallback callback) {
        mode = 0;
        lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    public CompletionDispatcher(Executor executor, OnCompleteListener callback) {
        mode = 1;
        lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    public CompletionDispatcher(Executor executor, ErrorCallback callback) {
        mode = 2;
        lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    public CompletionDispatcher(Executor executor, SuccessListener callback) {
        mode = 3;
        lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    // Dispatches only when the state is neither done nor marked as done
    private final void dispatchIfNeeded(CompletionState state) {
        boolean success = state.isDone();
        if (success) return;
        success = state.done;
        if (success) return;
        Object lock = this.lock;
        synchronized (lock) {}
        executor.execute(new ExecutableTask(11, this, state));
    }

    @Override
    public final void onComplete(CompletionState state) {
        boolean bl;
        switch (mode) {
            case 0:
                // Mode 0 reacts only when state.done is set, and runs onDone on the calling thread
                // while holding lock.
                bl = state.done;
                if (!bl) return;
                synchronized (lock) {}
                synchronized (lock) {
                    CompletionCallback listener = (CompletionCallback) callback;

                    listener.onDone();

                }
                return;
            case 1:
                synchronized (lock) {}
                // Mode 1 posts a task for every state, with no done check.
                executor.execute(new ExecutableTask(10, this, state));
                return;
            case 2:
                dispatchIfNeeded(state);
                return;
            default:
                // Mode 3 posts only when isDone reports true, the opposite of the isDone check in
                // mode 2.
                bl = state.isDone();
                if (!bl) return;
                synchronized (lock) {}
                executor.execute(new ExecutableTask(12, this, state));
                return;
        }
    }
}
