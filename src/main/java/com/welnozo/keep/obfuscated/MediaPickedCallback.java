/*
 * Handles a picked ResolvedMedia by starting a crop of its display URI through the held result
 * launcher, but only when the held Context is an Activity. Both variant branches run identical
 * steps, so the variant value does not change the outcome. For a non-Activity context the pick is
 * dropped and Unit is returned.
 */
package com.welnozo.keep.obfuscated;

import android.app.Activity;
import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;

import com.welnozo.base.utils.ResolvedMedia;

public final class MediaPickedCallback extends ComposeLambda implements Callback2 {
    public final int variant;
    public final Context context;
    public final ManagedActivityResultLauncher launcher;

    public MediaPickedCallback(Context context, ManagedActivityResultLauncher managedActivityResultLauncher, int i) {
        super(1);
        this.variant = i;
        this.context = context;
        this.launcher = managedActivityResultLauncher;
    }

    @Override
    public final Object invoke(Object obj) {
        ResolvedMedia resolvedMedia = (ResolvedMedia) obj;
        int i = this.variant;
        ManagedActivityResultLauncher managedActivityResultLauncher = this.launcher;
        switch (i) {
            case 0:
                DF.i(resolvedMedia, "rm");
                Context context = this.context;
                // startCrop takes an Activity, so a context of any other kind, such as an
                // application context, silently skips the crop instead of failing a cast.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity != null) {
                    AppUtils2.startCrop(activity, resolvedMedia.getDisplayUri(), managedActivityResultLauncher);
                }
                return UnitValue.INSTANCE;
            // Every nonzero variant lands here, and the branch mirrors case 0 exactly.
            default:
                DF.i(resolvedMedia, "rm");
                Context context2 = this.context;
                Activity activity2 = context2 instanceof Activity ? (Activity) context2 : null;
                if (activity2 != null) {
                    AppUtils2.startCrop(activity2, resolvedMedia.getDisplayUri(), managedActivityResultLauncher);
                }
                return UnitValue.INSTANCE;
        }
    }
}
