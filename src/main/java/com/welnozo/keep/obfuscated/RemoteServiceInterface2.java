package com.welnozo.keep.obfuscated;

import android.os.IInterface;

public interface RemoteServiceInterface2 extends IInterface {}
