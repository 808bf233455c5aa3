/*
 * Executor whose target is fixed by the kind given at construction: 0 and 1 forward to two
 * different ArchTaskExecutor entry points, and any other value runs the task directly.
 */
package com.welnozo.keep.obfuscated;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ExecutorHolder implements Executor {
    public final int kind;

    public ExecutorHolder(int i) {
        this.kind = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ArchTaskExecutor.a(runnable);
                return;
            case 1:
                ArchTaskExecutor.b(runnable);
                return;
            default:
                // runs on the calling thread
                runnable.run();
                return;
        }
    }
}
