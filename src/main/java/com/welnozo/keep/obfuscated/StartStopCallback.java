package com.welnozo.keep.obfuscated;

/**
 * Listener with a pair of no-argument start and stop callbacks.
 */
public interface StartStopCallback {
    void onStart();

    void onStop();
}
