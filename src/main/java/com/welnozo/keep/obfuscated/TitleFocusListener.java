/*
 * Focus listener that shows or hides the clear button of a UiTitleBar as its input view gains or
 * loses focus.
 */
package com.welnozo.keep.obfuscated;

import android.text.TextUtils;
import android.view.View;

import com.welnozo.ui.titlebar.UiTitleBar;

// 标题聚焦监听器
public final class TitleFocusListener implements View.OnFocusChangeListener {
    public final UiTitleBar titleBar;


    public TitleFocusListener(UiTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only mode 1 is handled; in any other mode, focus changes leave the clear button as it
        // is.
        if (UiTitleBar.getMode(this.titleBar) == 1) {
            String text = UiTitleBar.getInputView(this.titleBar).getText().toString();
            // Losing focus hides the button even when text remains.
            if (hasFocus && !TextUtils.isEmpty(text)) {
                UiTitleBar.getClearButton(this.titleBar).setVisibility(View.VISIBLE);
            } else {
                UiTitleBar.getClearButton(this.titleBar).setVisibility(View.GONE);
            }
        }

    }
}
