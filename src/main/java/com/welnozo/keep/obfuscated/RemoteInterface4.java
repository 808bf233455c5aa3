/*
 * Binder interface type that adds no members to IInterface.
 */
package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public interface RemoteInterface4 extends IInterface {
}
