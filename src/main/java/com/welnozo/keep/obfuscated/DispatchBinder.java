/*
 * Binder interface declaring one call that takes a payload and a callback.
 */
package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public interface DispatchBinder extends IInterface {
   void dispatch(BinderPayload payload, BinderCallback callback);
}
