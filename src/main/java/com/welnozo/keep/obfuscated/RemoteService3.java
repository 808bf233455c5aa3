/*
 * A binder interface type extending IInterface that adds no methods of its own.
 */
package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public interface RemoteService3 extends IInterface {
}
