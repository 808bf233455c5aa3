/*
 * Binder interface adding no methods to IInterface, so implementers supply only asBinder.
 */
package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public interface RemoteCallbackApi extends IInterface {
}
