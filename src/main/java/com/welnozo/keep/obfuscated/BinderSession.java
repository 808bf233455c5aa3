/*
 * SessionBase subclass that passes its binder, string and int straight through.
 */
package com.welnozo.keep.obfuscated;

import android.os.IBinder;

public final class BinderSession extends SessionBase {
    public BinderSession(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
