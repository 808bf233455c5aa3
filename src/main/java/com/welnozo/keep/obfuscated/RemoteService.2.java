/*
 * Android IInterface subtype that adds no methods of its own.
 */
package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
