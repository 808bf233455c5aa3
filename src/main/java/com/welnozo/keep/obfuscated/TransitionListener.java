package com.welnozo.keep.obfuscated;

public interface TransitionListener {
    void onStart2(LifecycleListener lifecycleListener);

    void onEnd(LifecycleListener lifecycleListener);
}
