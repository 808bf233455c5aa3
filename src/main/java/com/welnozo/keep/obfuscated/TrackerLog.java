package com.welnozo.keep.obfuscated;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sequence counter of the activity tracker's log lines.
 */
public final class TrackerLog {
    public static final AtomicInteger counter = new AtomicInteger(0);

    private TrackerLog() {
    }
}
