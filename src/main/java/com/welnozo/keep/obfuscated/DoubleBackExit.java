package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableLongState;

import com.welnozo.keep.MainActivity;

public final class DoubleBackExit extends LambdaBase implements ComposeNodeFactory {
    public final MainActivity activity;
    public final MutableLongState lastBackPressTime;

    public DoubleBackExit(final MainActivity activity, final MutableLongState lastBackPressTime) {
        super(0);
        this.activity = activity;
        this.lastBackPressTime = lastBackPressTime;
    }

    @Override
    public final Object invoke() {
        final long currentTimeMillis = System.currentTimeMillis();
        final MutableLongState lastBackPressTime = this.lastBackPressTime;
        // A second press within 2000 ms of the recorded one exits. For example, presses at 10000
        // and 11500 ms exit, while 10000 and 12500 ms do not.
        if (currentTimeMillis - lastBackPressTime.getLongValue() <= 2000L) {
            this.activity.finishAffinity();
        }
        else {
            // Any other press only restarts the window and shows the prompt. This is wall-clock
            // time, so a clock change between presses shifts the window.
            lastBackPressTime.setLongValue(currentTimeMillis);
            final TypedWrapper typedWrapper = new TypedWrapper(7);
            typedWrapper.show("再按一次退出");
        }
        return UnitValue.INSTANCE;
    }
}
