/*
 * RemoteService proxy that passes its binder, descriptor and code straight to BinderProxyBase.
 */
package com.welnozo.keep.obfuscated;

import android.os.IBinder;

public final class ServiceBinderClient extends BinderProxyBase implements RemoteService {
    public ServiceBinderClient(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}
