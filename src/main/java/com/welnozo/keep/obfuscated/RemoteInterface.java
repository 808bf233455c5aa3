/*
 * Empty Android IInterface subtype; implementers provide only the asBinder method from IInterface.
 */
package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public abstract interface RemoteInterface extends IInterface {
}
