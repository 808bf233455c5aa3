package com.welnozo.ui.titlebar;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class TitleBarEditorActionListener implements TextView.OnEditorActionListener {

    public final UiTitleBar titleBar;

    public TitleBarEditorActionListener(UiTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    /**
     * Called when an action is being performed.
     *
     * @param v        The view that was clicked.
     * @param actionId Identifier of the action.  This will be either the
     *                 identifier you supplied, or {@link EditorInfo#IME_NULL
     *                 EditorInfo.IME_NULL} if being called due to the enter key
     *                 being pressed.
     * @param event    If triggered by an enter key, this is the event;
     *                 otherwise, this is null.
     * @return Return true if you have consumed the action, else false.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (UiTitleBar.getTitleBarListener(titleBar) != null) {
            // Only the search IME action is forwarded. The enter key, which arrives as IME_NULL,
            // is not forwarded.
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                UiTitleBar.getTitleBarListener(titleBar)
                        .onClicked(v, 6,
                                UiTitleBar.getEditText(titleBar).getText().toString());
            }
        }
        // Always false, so the TextView still runs its default action handling.
        return false;
    }

}
