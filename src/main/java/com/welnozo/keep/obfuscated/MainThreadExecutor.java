/*
 * Executor whose kind picks the scheduling target: kind 0 posts each Runnable to a Handler, and
 * every other kind passes a Choreographer target and the Runnable to a text-input helper.
 */
package com.welnozo.keep.obfuscated;

import android.os.Handler;
import android.view.Choreographer;

import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final int kind;
    public final Object target;

    @Override
    public final void execute(Runnable r) {
        switch (this.kind) {
            case 0:
                ((Handler) this.target).post(r);
                return;
            default:
                TextInputServiceAndroid_androidKt.b((Choreographer) this.target, r);
                return;
        }
    }

    /**
     * The target must match the kind, because execute casts it.
     */
    public MainThreadExecutor(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
