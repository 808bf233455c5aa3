/*
 * Passes a binder, its interface descriptor and a code straight to BinderProxyBase.
 */
package com.welnozo.keep.obfuscated;

import android.os.IBinder;

public final class BinderServiceProxy extends BinderProxyBase {
   public BinderServiceProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
