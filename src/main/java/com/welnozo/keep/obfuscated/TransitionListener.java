/*
 * Declares start and end callbacks that each receive a Glide LifecycleListener.
 */
package com.welnozo.keep.obfuscated;

import com.bumptech.glide.manager.LifecycleListener;

public interface TransitionListener {
    void onStart2(LifecycleListener lifecycleListener);

    void onEnd(LifecycleListener lifecycleListener);
}
