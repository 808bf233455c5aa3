// Stand-in for the Pangle/GroMore ad SDK, which is not served: a plain replacement, not a rebuild.
// It loads an empty ad and calls the callbacks in the order the SDK does for an ad shown, then closed.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Main-thread posting shared by the stand-in ads (the SDK delivers its callbacks on the main thread). */
public final class StandInAds {
    /** When set, every load fails as the SDK does when no ad is available (error 20001, no fill). */
    public static volatile boolean noFill;

    /** When set, the user closes a reward video before it ends: it is shown and skipped, no reward. */
    public static volatile boolean userClosesEarly;

    static final int NO_FILL = 20001;

    /** How long the empty splash "counts down" before it reports its close. */
    static final long SPLASH_COUNTDOWN_MS = 1000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMs) {
        MAIN.postDelayed(runnable, delayMs);
    }

    /** Runs once, the first time the view is attached to a window (the moment the ad is on screen). */
    static void onFirstAttach(View view, Runnable runnable) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                runnable.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
