/*
 * Subtype of Android's IInterface that adds no methods of its own.
 */
package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public interface BinderInterface extends IInterface {}
