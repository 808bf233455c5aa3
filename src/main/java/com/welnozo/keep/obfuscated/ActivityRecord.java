package com.welnozo.keep.obfuscated;

import android.app.Activity;

import java.util.LinkedList;

/**
 * One tracked activity: its lifecycle state, when that state was entered (elapsedRealtime), and
 * the listeners told of each change (kotlin Function1 taking the LifecycleState).
 */
public final class ActivityRecord {
    public final Activity activity;
    public LifecycleState state = LifecycleState.CREATED;
    public long stateTime;
    public final LinkedList listeners = new LinkedList();

    public ActivityRecord(Activity activity, long stateTime) {
        this.activity = activity;
        this.stateTime = stateTime;
    }
}
