/*
 * Runs one of six actions chosen by an id fixed at construction, using a stored Context. Ids 0 and
 * 1 return the app cache directory after creating it, id 3 opens the app market and clears the
 * update state, and the other ids start an activity and return Unit.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.content.Intent;
import com.welnozo.ad.AppMarketOpener;
import com.welnozo.keep.activity.CollaborationActivity;
import com.welnozo.keep.activity.EmojiLabActivity;
import com.welnozo.keep.activity.MaterialSearchActivity;
import com.welnozo.keep.activity.ProfileActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigationAction extends Lambda<Object> implements Function0<Object> {
    public final Context context;
    public final int actionId;

    public NavigationAction(Context context, int i) {
        super(0);
        this.actionId = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        Context context = this.context;
        // Ids 2–5 each start a single activity; any id above 5 or below 0 falls to the default
        // branch.
        switch (this.actionId) {
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, MaterialSearchActivity.class));
                return unitValue;
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                // The flag is set before the market opens and the update state is cleared after,
                // so the shown mark stands even if opening throws.
                AppUpdateChecker.updateShown = true;
                AppMarketOpener.INSTANCE.open(context);
                AppUpdateChecker.updateState.setValue(null);
                return unitValue;
            case 4:
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, ProfileActivity.class));
                return unitValue;
            case 5:
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, CollaborationActivity.class));
                return unitValue;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, EmojiLabActivity.class));
                return unitValue;
            case 0:
            case 1: {
                // The mkdirs result is not checked, so the directory is returned whether or not
                // creating it succeeded.
                File cacheDir = context.getCacheDir();
                if (cacheDir != null) {
                    cacheDir.mkdirs();
                    return cacheDir;
                }
                // A Context without a cache directory makes these ids throw rather than return
                // null.
                throw new IllegalStateException("cacheDir == null");
            }
        }
    }
}
