/*
 * Marker interface for a remote service binder, adding nothing to IInterface.
 */
package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public interface RemoteKeepService extends IInterface {
}
