/*
 * StateSource whose onStart, onStop and onDestroy callbacks all return without doing anything.
 */
package com.welnozo.keep.obfuscated;

public final class NoOpLifecycleObserver implements StateSource {
    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
