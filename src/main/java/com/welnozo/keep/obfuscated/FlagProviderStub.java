/*
 * Turns a raw IBinder into a FlagService. If the binder already holds a same-process FlagService
 * it is reused; otherwise the binder is wrapped in a BinderProxy2.
 */
package com.welnozo.keep.obfuscated;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FlagProviderStub
extends BaseBinder
implements FlagService {
    public static FlagService asInterface(IBinder iBinder) {
        // A null binder gives null, not a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (iInterface instanceof FlagService) {
            return (FlagService)iInterface;
        }
        FlagService flagProvider = new BinderProxy2(iBinder);
        return flagProvider;
    }

}
