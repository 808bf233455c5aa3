/*
 * Binder IInterface subtype that declares no members of its own.
 */
package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public interface RemoteInterface3 extends IInterface {
}
