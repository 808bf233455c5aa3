/*
 * Wraps an IBinder so it can be handed around as a FlagService, and asBinder returns exactly the
 * binder given to the constructor.
 */
package com.welnozo.keep.obfuscated;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy2 implements FlagService, IInterface {
    public final IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public BinderProxy2(IBinder iBinder) {
        this.binder = iBinder;
    }
}
