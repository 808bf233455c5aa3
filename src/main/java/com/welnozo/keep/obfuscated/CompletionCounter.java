/*
 * Holds a fixed array of Deferred tasks and a volatile count of those not yet completed, starting
 * at the array length.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CompletionCounter {
    public static final AtomicIntegerFieldUpdater UPDATER;
    public final Deferred[] tasks;
    @FieldMarker5
    private volatile int notCompletedCount;

    static {
        // The updater finds the field by its name string, so renaming notCompletedCount makes
        // class initialization fail.
        UPDATER = AtomicIntegerFieldUpdater.newUpdater(CompletionCounter.class, "notCompletedCount");
    }

    public CompletionCounter(Deferred[] nElements) {
        this.tasks = nElements;
        this.notCompletedCount = nElements.length;
    }
}
