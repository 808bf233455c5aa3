/*
 * An IInterface subtype with no added methods, giving a separate type.
 */
package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public interface RemoteService extends IInterface
{

}
