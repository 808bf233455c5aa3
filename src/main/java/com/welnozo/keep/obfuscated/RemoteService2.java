/*
 * Binder interface type that adds nothing to IInterface, so implementers supply only asBinder.
 */
package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public interface RemoteService2 extends IInterface {

}
