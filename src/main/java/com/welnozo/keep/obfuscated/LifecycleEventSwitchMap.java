/*
 * Maps Lifecycle.Event ordinals to case numbers so that a switch can branch on them. ON_RESUME
 * maps to 1, ON_PAUSE to 2, and every other event to 0. Each store catches NoSuchFieldError, so a
 * missing constant leaves its slot at 0.
 */
package com.welnozo.keep.obfuscated;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
