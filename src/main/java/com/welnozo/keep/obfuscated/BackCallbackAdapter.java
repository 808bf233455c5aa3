/*
 * Adapts one of three kinds of back-handling target to the platform's OnBackInvokedCallback. The
 * kind code fixed at construction decides which call onBackInvoked makes on the stored target.
 */
package com.welnozo.keep.obfuscated;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.motion.MaterialBackHandler;

// 预返回回调适配器，将lambda表达式或各种Runnable接口统一转换为系统的OnBackInvokedCallback
public final class BackCallbackAdapter implements OnBackInvokedCallback {

    /**
     * Selects the target's type: 0 for a MaterialBackHandler, 1 for a ComposeNodeFactory, any
     * other value for a Runnable; a target of another type makes the cast in onBackInvoked throw
     * ClassCastException.
     */
    public final int kind;

    public final Object target;

    public BackCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((MaterialBackHandler) this.target).handleBackInvoked();
                return;
            case 1:
                OnBackPressedDispatcher.Api33Impl.a((ComposeNodeFactory) this.target);
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
