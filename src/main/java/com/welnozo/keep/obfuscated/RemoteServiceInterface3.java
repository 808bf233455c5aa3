package com.welnozo.keep.obfuscated;

import android.os.IInterface;

/**
 * Binder interface that extends IInterface and declares no methods of its own.
 */
public interface RemoteServiceInterface3 extends IInterface {
}
