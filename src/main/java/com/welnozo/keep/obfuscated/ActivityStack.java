package com.welnozo.keep.obfuscated;

import java.util.Iterator;
import java.util.LinkedList;

import kotlin.jvm.functions.Function1;

/**
 * Records of the live activities, newest first (ActivityLifecycleTracker pushes at the head), and
 * whether the whole app is in the background.
 */
public final class ActivityStack {
    public static final LinkedList records = new LinkedList();
    public static volatile boolean inBackground;

    private ActivityStack() {
    }

    // The first record, newest first, for which the predicate returns true; null if none.
    public static ActivityRecord find(Function1 predicate) {
        Iterator it = records.iterator();
        while (it.hasNext()) {
            ActivityRecord record = (ActivityRecord) it.next();
            if (Boolean.TRUE.equals(predicate.invoke(record))) {
                return record;
            }
        }
        return null;
    }
}
