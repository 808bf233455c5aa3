/*
 * Concrete remote proxy that passes its binder, descriptor string and integer unchanged to
 * BinderProxyBase and adds nothing else.
 */
package com.welnozo.keep.obfuscated;

import android.os.IBinder;

public final class BinderProxy extends BinderProxyBase implements RemoteInterface {
    public BinderProxy(IBinder iBinder, String str, int n) {
        super(iBinder, str, n);
    }
}
