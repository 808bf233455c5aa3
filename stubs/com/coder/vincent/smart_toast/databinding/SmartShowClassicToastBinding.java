/*
 * Stand-in for SmartShow's classic toast binding (com.coder.vincent.smart_toast, not served): a
 * FrameLayout root (field a) with the message TextView (field b), built in code.
 */
package com.coder.vincent.smart_toast.databinding;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.vnverr.fjfjaassew.R;

public final class SmartShowClassicToastBinding implements ViewBinding {
    public final FrameLayout a;
    public final TextView b;

    private SmartShowClassicToastBinding(FrameLayout root, TextView message) {
        this.a = root;
        this.b = message;
    }

    /**
     * Generated view bindings also offer inflate(inflater, parent, attachToParent) and bind(view);
     * this stub has only this one-argument form, and its root comes back with no parent.
     */
    public static SmartShowClassicToastBinding inflate(LayoutInflater inflater) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundResource(R.drawable.vincent_series_smart_toast_default_bg);
        float density = inflater.getContext().getResources().getDisplayMetrics().density;
        int horizontal = (int) (16 * density);
        int vertical = (int) (10 * density);
        root.setPadding(horizontal, vertical, horizontal, vertical);
        TextView message = new TextView(inflater.getContext());
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setGravity(Gravity.CENTER);
        root.addView(message, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new SmartShowClassicToastBinding(root, message);
    }

    @Override
    public View getRoot() {
        return a;
    }
}
