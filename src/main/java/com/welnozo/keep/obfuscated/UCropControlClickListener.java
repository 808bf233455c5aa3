/*
 * Click listener serving five actions chosen by a fixed code, with host cast to whatever that
 * action needs. Codes 0 to 3 use a uCrop UCropActivity and its GestureCropImageView m; any other
 * code uses a UiTitleBar. Codes 0 to 2 change m and then call setImageToWrapCropBounds(true) on
 * it.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welnozo.ui.titlebar.UiTitleBar;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;

public final class UCropControlClickListener implements View.OnClickListener {
    public final int action;
    public final KeyEvent.Callback host;

    public UCropControlClickListener(KeyEvent.Callback callback, int i) {
        this.action = i;
        this.host = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                UCropActivity activity = (UCropActivity) this.host;
                // The clicked view must be a ViewGroup whose first child is an
                // AspectRatioTextView. b gets the view's selected state, and its result becomes
                // the target ratio.
                activity.m.setTargetAspectRatio(((AspectRatioTextView) ((ViewGroup) view).getChildAt(0)).b(view.isSelected()));
                activity.m.setImageToWrapCropBounds(true);
                // Only when the clicked view was not yet selected does each group in u get
                // reselected, so that just the clicked one ends up selected.
                if (!view.isSelected()) {
                    Iterator it = activity.u.iterator();
                    while (it.hasNext()) {
                        ViewGroup viewGroup = (ViewGroup) it.next();
                        viewGroup.setSelected(viewGroup == view);
                    }
                    return;
                }
                return;
            case 1:
                UCropActivity resetActivity = (UCropActivity) this.host;
                GestureCropImageView gestureCropImageView = resetActivity.m;
                // g gets the negative of the current angle, for example -30 when getCurrentAngle
                // reads 30.
                gestureCropImageView.g(-gestureCropImageView.getCurrentAngle());
                resetActivity.m.setImageToWrapCropBounds(true);
                return;
            case 2:
                UCropActivity rotateActivity = (UCropActivity) this.host;
                // g gets a fixed 90.
                rotateActivity.m.g(90);
                rotateActivity.m.setImageToWrapCropBounds(true);
                return;
            case 3:
                // A click on an already selected view does nothing; otherwise the view's id goes
                // to the activity's m method.
                if (!view.isSelected()) {
                    int id = view.getId();
                    Bitmap.CompressFormat format = UCropActivity.E;
                    ((UCropActivity) this.host).m(id);
                    return;
                }
                return;
            default:
                // host must be a UiTitleBar here, and its title input's cursor is made visible.
                UiTitleBar.getTitleInput((UiTitleBar) this.host).setCursorVisible(true);
                return;
        }
    }
}
