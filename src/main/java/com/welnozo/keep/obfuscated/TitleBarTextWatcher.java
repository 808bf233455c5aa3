/*
 * Keeps the title bar's action icon in step with the text after each edit, reading the bar's mode
 * and icon through UiTitleBar's static accessors. The two earlier callbacks do nothing.
 */
package com.welnozo.keep.obfuscated;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.welnozo.ui.titlebar.UiTitleBar;
import com.vnverr.fjfjaassew.R;

public final class TitleBarTextWatcher implements TextWatcher {
    public final UiTitleBar titleBar;

    // In mode 0 the action icon switches between voice and delete; otherwise it is hidden while the text is empty.
    @Override
    public final void afterTextChanged(Editable editable) {
        UiTitleBar titleBar = this.titleBar;
        if (UiTitleBar.getMode(titleBar) == 0) {
            // TextUtils.isEmpty treats null as empty, just like zero-length text.
            if (TextUtils.isEmpty(editable)) {
                UiTitleBar.getActionIcon(titleBar).setImageResource(R.drawable.ui_comm_titlebar_voice);
            } else {
                UiTitleBar.getActionIcon(titleBar).setImageResource(R.drawable.ui_comm_titlebar_delete_normal);
            }
        } else if (TextUtils.isEmpty(editable)) {
            // 8 is View.GONE, so the hidden icon also gives up its layout space; the 0 below is
            // View.VISIBLE.
            UiTitleBar.getActionIcon(titleBar).setVisibility(8);
        } else {
            UiTitleBar.getActionIcon(titleBar).setVisibility(0);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public TitleBarTextWatcher(UiTitleBar uiTitleBar) {
        this.titleBar = uiTitleBar;
    }
}
