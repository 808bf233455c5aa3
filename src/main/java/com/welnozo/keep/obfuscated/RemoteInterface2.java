package com.welnozo.keep.obfuscated;

import android.os.IInterface;

/**
 * Represents a remote interface that can be bound to.
 */
public interface RemoteInterface2 extends IInterface {}
