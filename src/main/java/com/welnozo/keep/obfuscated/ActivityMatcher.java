/*
 * Predicate that casts its argument to ActivityRecord and answers whether that record's activity
 * equals the activity captured at construction. The variant field picks a switch branch, but every
 * branch, the default included, runs the same comparison.
 */
package com.welnozo.keep.obfuscated;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityMatcher extends Lambda implements Function1 {
    public final int variant;
    public final Activity activity;

    public ActivityMatcher(final Activity activity, final int variant) {
        super(1);
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o) {
        // Variants 1, 2, 3 and any other value give identical results, so the chosen variant never
        // changes the answer.
        switch (variant) {
            case 3: {
                final ActivityRecord activityRecord = (ActivityRecord)o;
                // A null argument fails here, and a non-ActivityRecord argument already failed at
                // the cast. areEqual is null-safe, so a record whose activity is null matches only
                // a null captured activity.
                Intrinsics.checkNotNullParameter((Object)activityRecord, "it");
                return Intrinsics.areEqual((Object)activityRecord.activity, (Object)activity);
            }
            case 2: {
                final ActivityRecord activityRecord2 = (ActivityRecord)o;
                Intrinsics.checkNotNullParameter((Object)activityRecord2, "it");
                return Intrinsics.areEqual((Object)activityRecord2.activity, (Object)activity);
            }
            case 1: {
                final ActivityRecord activityRecord3 = (ActivityRecord)o;
                Intrinsics.checkNotNullParameter((Object)activityRecord3, "it");
                return Intrinsics.areEqual((Object)activityRecord3.activity, (Object)activity);
            }
            default: {
                final ActivityRecord activityRecord4 = (ActivityRecord)o;
                Intrinsics.checkNotNullParameter((Object)activityRecord4, "it");
                return Intrinsics.areEqual((Object)activityRecord4.activity, (Object)activity);
            }
        }
    }
}
