/*
 * One click-listener class serves several settings buttons. The kind chosen at construction picks
 * which SettingsActivity handler receives the activity and the clicked view.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;

import com.welnozo.common.activity.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final int kind;
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // A kind of 0 routes to the notification-settings handler and 1 to cache clearing. Any
        // other value goes to the update check.
        switch (kind) {
            case 0:
                SettingsActivity.onNotificationSettingsClick(this.activity, view);
                return;
            case 1:
                SettingsActivity.onClearCacheClick(this.activity, view);
                return;
            default:
                SettingsActivity.onCheckUpdateClick(this.activity, view);
                return;
        }
    }

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.activity = settingsActivity;
    }
}
