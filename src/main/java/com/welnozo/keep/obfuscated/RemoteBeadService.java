/*
 * Empty interface that extends Android's IInterface and adds no methods of its own.
 */
package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public interface RemoteBeadService extends IInterface {
}
