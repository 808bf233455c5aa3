/*
 * Routes a click on one of four About-us entries to the matching static handler on
 * AboutUsActivity, chosen by the action code fixed at construction.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;

import com.welnozo.common.activity.AboutUsActivity;

public final class AboutUsClickListener implements View.OnClickListener {
    public final int action;
    public final AboutUsActivity activity;

    @Override
    public final void onClick(View view) {
        // Codes 0 to 2 pick user agreement, privacy policy and contact; any other value, negative
        // ones included, falls through to the update check.
        switch (this.action) {
            case 0:
                AboutUsActivity.onUserAgreementClick(this.activity, view);
                return;
            case 1:
                AboutUsActivity.onPrivacyPolicyClick(this.activity, view);
                return;
            case 2:
                AboutUsActivity.onContactClick(this.activity, view);
                return;
            default:
                AboutUsActivity.onCheckUpdateClick(this.activity, view);
                return;
        }
    }

    public AboutUsClickListener(AboutUsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
