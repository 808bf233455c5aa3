/*
 * Empty interface extending Android's IInterface, adding no methods.
 */
package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
