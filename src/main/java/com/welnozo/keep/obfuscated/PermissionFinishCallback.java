/*
 * Finishes a delegate activity once a permission request resolves, whether it was granted or
 * denied. Both callbacks pass a tag and message to ix.st, hand a new IndexedRunnable(2) to eb.k,
 * then call finish().
 */
package com.welnozo.keep.obfuscated;

import com.byazt.orw.eb;
import com.byazt.orw.ix;
import com.byazt.rs.re;
import com.bytedance.msdk.api.activity.TTDelegateActivity;

public final class PermissionFinishCallback extends re {

    public final TTDelegateActivity activity;

    public PermissionFinishCallback(TTDelegateActivity tTDelegateActivity) {
        this.activity = tTDelegateActivity;
    }

    // Permission granted.
    @Override
    public final void st() {
        ix.st("TMe", "-------=----- onGranted");
        eb.k(new IndexedRunnable(2));
        // The activity is finished only after the runnable has been handed to eb.k, in both
        // branches.
        this.activity.finish();
    }

    // Permission denied; the argument is the denied permission.
    @Override
    public final void st(String str) {
        ix.st("TMe", "-------=----- onDenied: ".concat(String.valueOf(str)));
        "android.permission.READ_PHONE_STATE".equals(str);
        // The denied path runs the same runnable and finish() as the granted path, so the
        // permission outcome does not change what happens next.
        eb.k(new IndexedRunnable(2));
        this.activity.finish();
    }

}
