/*
 * Handles clicks on the splash screen's two policy links. kind routes each click to the
 * user-agreement handler or to the privacy-policy handler.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;

import com.welnozo.common.activity.SplashActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final int kind;
    public final SplashActivity activity;

    public PrivacyPolicyClickListener(SplashActivity splashActivity, int kind) {
        this.kind = kind;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 opens the user agreement. Every other kind opens the privacy policy.
        switch (this.kind) {
            case 0:
                SplashActivity.onUserAgreementClick(this.activity, view);
                break;
            default:
                SplashActivity.onPrivacyPolicyClick(this.activity, view);
                break;
        }
    }
}
