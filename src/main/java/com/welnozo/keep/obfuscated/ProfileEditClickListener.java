/*
 * Click listener that routes a click to one of three ProfileEditActivity handlers, chosen by the
 * int given at construction, passing the activity and the clicked view.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;

import com.welnozo.common.activity.ProfileEditActivity;

public final class ProfileEditClickListener implements View.OnClickListener {
    public final int kind;
    public final ProfileEditActivity folderClick;

    public ProfileEditClickListener(ProfileEditActivity profileEditActivity, int i) {
        this.kind = i;
        this.folderClick = profileEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 selects the avatar click handler and 1 the change-avatar handler; any other value,
        // negatives included, falls through to save.
        switch (this.kind) {
            case 0:
                ProfileEditActivity.onAvatarClick(this.folderClick, view);
                return;
            case 1:
                ProfileEditActivity.onChangeAvatarClick(this.folderClick, view);
                return;
            default:
                ProfileEditActivity.onSaveClick(this.folderClick, view);
                return;
        }
    }
}
