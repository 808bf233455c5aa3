/*
 * Back handler that exits only on a second press within two seconds by finishing the activity's
 * whole task affinity; otherwise it records the press time and shows a short toast.
 */
package com.welnozo.keep.obfuscated;

import android.widget.Toast;

import androidx.compose.runtime.MutableLongState;

import com.welnozo.keep.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DoubleBackExit extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;
    public final MutableLongState lastBackPressTime;

    public DoubleBackExit(final MainActivity activity, final MutableLongState lastBackPressTime) {
        super(0);
        this.activity = activity;
        this.lastBackPressTime = lastBackPressTime;
    }

    @Override
    public final Unit invoke() {
        final long currentTimeMillis = System.currentTimeMillis();
        final MutableLongState lastBackPressTime = this.lastBackPressTime;
        // Example: a stored time of 10,000 ms and a press at 11,500 ms gives 1,500, which is at
        // most 2000, so the app exits; a press at 12,500 ms only restarts the window.
        if (currentTimeMillis - lastBackPressTime.getLongValue() <= 2000L) {
            this.activity.finishAffinity();
        }
        else {
            lastBackPressTime.setLongValue(currentTimeMillis);
            Toast.makeText(this.activity, "再按一次退出", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
