/*
 * Binder interface that reads typed flag values by name. Each getter takes the name, a value of
 * the returned type and an int, and init takes a FlagInitConfig.
 */
package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public interface FlagService extends IInterface {
    boolean getBooleanFlagValue(String str, boolean z, int i);

    int getIntFlagValue(String str, int i, int i2);

    long getLongFlagValue(String str, long j, int i);

    String getStringFlagValue(String str, String str2, int i);

    void init(FlagInitConfig flagInitConfig);
}
