/*
 * Function object that wraps the launchImportPhoto reference. It keeps a Context and an
 * activity-result launcher, and invoke opens the image picker with them before returning Unit.
 * Both constructor branches store the same two fields, and both invoke branches make the same
 * call, so typeIndex does not change what happens.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LaunchImportPhotoAction extends FunctionReferenceImpl implements Function0 {
    public final Context convert;
    public final ManagedActivityResultLauncher flag;
    public final int typeIndex;

    public LaunchImportPhotoAction(Context context, ManagedActivityResultLauncher importPhotoLauncher, int typeIndex) {
        // Arity 0 matches the no-argument invoke. The owner, name and signature strings describe
        // the referenced function to FunctionReferenceImpl.
        super(0, AppUtils.class, "launchImportPhoto", "HomeRootScreen$launchImportPhoto(Landroid/content/Context;Landroidx/activity/compose/ManagedActivityResultLauncher;)V", 0);
        this.typeIndex = typeIndex;
        switch (typeIndex) {
            case 1: {
                this.convert = context;
                this.flag = importPhotoLauncher;
                return;
            }
            default: {
                this.convert = context;
                this.flag = importPhotoLauncher;
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (this.typeIndex) {
            case 0: {
                HomeScreens.openImagePicker(this.convert, this.flag);
                return Unit.INSTANCE;
            }
            default: {
                HomeScreens.openImagePicker(this.convert, this.flag);
                return Unit.INSTANCE;
            }
        }
    }
}
