/*
 * Runnable whose behaviour is fixed by kind. Kind 0, as used by FIRST, reads a static field of
 * AlarmManagerSchedulerBroadcastReceiver and returns, while SECOND and any other kind do nothing.
 */
package com.welnozo.keep.obfuscated;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class IndexedRunnable implements Runnable {

    /**
     * Both shared instances are built once at class load, and run changes no state, so each can be
     * reused.
     */
    public static final IndexedRunnable FIRST = new IndexedRunnable(0);
    public static final IndexedRunnable SECOND = new IndexedRunnable(1);
    public final int kind;

    public IndexedRunnable(int i) {
        this.kind = i;
    }

    private final void releaseFirst() {
    }

    private final void releaseSecond() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0: {
                // Reading the static field makes sure the receiver class is initialized.
                int unused = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            default:
                return;
        }
    }
}
