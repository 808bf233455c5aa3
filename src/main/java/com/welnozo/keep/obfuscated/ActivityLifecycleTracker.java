/*
 * Keeps ActivityStack in step with the platform's activity lifecycle events and relays most events
 * to the listeners held in callbacks. Creation pushes a new ActivityRecord stamped with its
 * creation time. Later started, resumed, paused and stopped events look that record up through
 * ActivityStack.find, stamp its state and time, and notify the record's own listeners. Destruction
 * removes the record and notifies its listeners one last time. The post-started and post-stopped
 * events instead count visible activities in startCount to flip ActivityStack.inBackground. Record
 * bookkeeping runs before the relayed callback in every handler that has both, so relayed
 * listeners see the updated stack.
 */
package com.welnozo.keep.obfuscated;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Listeners that receive the relayed events in list order. Each loop casts the raw list, so
     * every element must be an Application.ActivityLifecycleCallbacks or the loop throws
     * ClassCastException. Post-started and post-stopped events are not relayed.
     */
    public final ArrayList callbacks = new ArrayList();
    /**
     * Number of activities that have passed post-started but not yet post-stopped; it drives
     * ActivityStack.inBackground.
     */
    public int startCount;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityRecord record = new ActivityRecord(activity, SystemClock.elapsedRealtime());
        // LinkedList.push inserts at the head, so the newest activity's record comes first in
        // ActivityStack.records.
        ActivityStack.records.push(record);
        Intrinsics.checkNotNullParameter("push the activity[" + record.activity + "].", "msg");
        AtomicInteger logCounter = TrackerLog.counter;
        for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) this.callbacks) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Walks the records for the one holding this activity and removes only the first match;
        // when none matches, record ends as null and only the relay below runs.
        ListIterator iterator = ActivityStack.records.listIterator();
        ActivityRecord record;
        while (true) {
            if (!iterator.hasNext()) {
                record = null;
                break;
            }
            Object next = iterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "it.next()");
            record = (ActivityRecord) next;
            if (Intrinsics.areEqual(record.activity, activity)) {
                iterator.remove();
                Intrinsics.checkNotNullParameter("remove the activity[" + activity + "].", "msg");
                AtomicInteger logCounter = TrackerLog.counter;
                break;
            }
        }
        if (record != null) {
            // State and time are written before any listener runs, so a listener that reads the
            // record sees the same DESTROYED value it is passed.
            record.state = LifecycleState.DESTROYED;
            record.stateTime = SystemClock.elapsedRealtime();
            LinkedList listeners = record.listeners;
            if (!listeners.isEmpty()) {
                // Destroyed records notify their listeners one last time and drop them.
                Iterator listenerIterator = listeners.iterator();
                while (listenerIterator.hasNext()) {
                    ((Function1) listenerIterator.next()).invoke(record.state);
                    listenerIterator.remove();
                }
                listeners.clear();
            }
        }
        for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) this.callbacks) {
            callback.onActivityDestroyed(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The record is found through ActivityStack.find with an ActivityMatcher for this
        // activity; a null result skips the update, but the event is still relayed.
        ActivityRecord record = ActivityStack.find(new ActivityMatcher(activity, 0));
        if (record != null) {
            record.state = LifecycleState.PAUSED;
            record.stateTime = SystemClock.elapsedRealtime();
            LinkedList listeners = record.listeners;
            if (!listeners.isEmpty()) {
                // Unlike destruction, listeners stay registered and receive PAUSED on every pause,
                // as they do for the other states.
                Iterator listenerIterator = listeners.iterator();
                while (listenerIterator.hasNext()) {
                    ((Function1) listenerIterator.next()).invoke(record.state);
                }
            }
        }
        for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) this.callbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Application.ActivityLifecycleCallbacks.super.onActivityPostStarted(activity);
        int count = this.startCount + 1;
        this.startCount = count;
        // Any positive count clears ActivityStack.inBackground.
        if (count > 0) {
            LinkedList records = ActivityStack.records;
            ActivityStack.inBackground = false;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Example: two activities post-start, so the count goes from 0 to 2; one post-stops, the
        // count is 1 and inBackground stays false; the other post-stops, the count is 0 and
        // inBackground becomes true.
        int count = this.startCount - 1;
        this.startCount = count;
        // Only a count of exactly zero sets inBackground; the counter has no lower bound.
        if (count == 0) {
            LinkedList records = ActivityStack.records;
            ActivityStack.inBackground = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityRecord record = ActivityStack.find(new ActivityMatcher(activity, 1));
        if (record != null) {
            record.state = LifecycleState.RESUMED;
            // Each state write pairs with a fresh elapsedRealtime timestamp, the monotonic clock
            // since boot that also counts deep sleep, so differences between stateTime values are
            // real durations.
            record.stateTime = SystemClock.elapsedRealtime();
            LinkedList listeners = record.listeners;
            if (!listeners.isEmpty()) {
                Iterator listenerIterator = listeners.iterator();
                while (listenerIterator.hasNext()) {
                    ((Function1) listenerIterator.next()).invoke(record.state);
                }
            }
        }
        for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) this.callbacks) {
            callback.onActivityResumed(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Saving state leaves the record untouched; the event is only relayed.
        for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) this.callbacks) {
            callback.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityRecord record = ActivityStack.find(new ActivityMatcher(activity, 2));
        if (record != null) {
            record.state = LifecycleState.STARTED;
            record.stateTime = SystemClock.elapsedRealtime();
            LinkedList listeners = record.listeners;
            if (!listeners.isEmpty()) {
                Iterator listenerIterator = listeners.iterator();
                while (listenerIterator.hasNext()) {
                    ((Function1) listenerIterator.next()).invoke(record.state);
                }
            }
        }
        for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) this.callbacks) {
            callback.onActivityStarted(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityRecord record = ActivityStack.find(new ActivityMatcher(activity, 3));
        if (record != null) {
            // STOPPED is only stored on the record; the background flag follows startCount from
            // the post-stopped event instead.
            record.state = LifecycleState.STOPPED;
            record.stateTime = SystemClock.elapsedRealtime();
            LinkedList listeners = record.listeners;
            if (!listeners.isEmpty()) {
                Iterator listenerIterator = listeners.iterator();
                while (listenerIterator.hasNext()) {
                    ((Function1) listenerIterator.next()).invoke(record.state);
                }
            }
        }
        for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) this.callbacks) {
            callback.onActivityStopped(activity);
        }
    }
}
