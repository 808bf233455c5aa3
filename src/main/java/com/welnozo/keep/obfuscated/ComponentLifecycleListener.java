/*
 * Receives start, stop and destroy notifications through three no-argument callbacks.
 */
package com.welnozo.keep.obfuscated;

public interface ComponentLifecycleListener {
    void onDestroy();

    void onStart();

    void onStop();
}
