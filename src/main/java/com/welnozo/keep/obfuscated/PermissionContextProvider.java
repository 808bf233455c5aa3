/*
 * Lazy supplier tied to a PermissionHelper. Index 0 resolves a Context from the helper's caller.
 * Any other index returns the SharedPreferences file named "permission_helper", opened in private
 * mode.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCaller;
import androidx.fragment.app.Fragment;

import com.welnozo.base.utils.PermissionHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionContextProvider extends Lambda<Object> implements Function0<Object> {
    public final int index;
    public final PermissionHelper permissionHelper;

    public PermissionContextProvider(PermissionHelper permissionHelper, int index) {
        super(0);
        this.index = index;
        this.permissionHelper = permissionHelper;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                PermissionHelper permissionHelper = this.permissionHelper;
                ActivityResultCaller activityResultCaller = permissionHelper.caller;
                // An activity is its own Context, and a fragment's comes from requireContext. Any
                // other caller type leaves null, which leads to the exception below.
                Context context = activityResultCaller instanceof ComponentActivity ? (Context) permissionHelper.caller : activityResultCaller instanceof Fragment ? ((Fragment) permissionHelper.caller).requireContext() : null;
                if (context != null) {
                    return context;
                }
                throw new IllegalArgumentException("Unsupported caller type: " + this.permissionHelper.caller.getClass());
            default:
                // Mode 0 is Context.MODE_PRIVATE; the Context comes from the helper's getContext.
                return this.permissionHelper.getContext().getSharedPreferences("permission_helper", 0);
        }
    }
}
