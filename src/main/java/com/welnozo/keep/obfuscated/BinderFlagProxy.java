/*
 * Wraps an IBinder as a RemoteInterface4 and passes the binder, string and int straight to
 * BinderProxyBase.
 */
package com.welnozo.keep.obfuscated;

import android.os.IBinder;

public final class BinderFlagProxy extends BinderProxyBase implements RemoteInterface4 {
    public BinderFlagProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
