/*
 * Abstract AppHelpers subclass whose constructor hands its int argument straight to the parent
 * constructor.
 */
package com.welnozo.keep.obfuscated;

public abstract class AppHelperBase extends AppHelpers {
    public AppHelperBase(int i) {
        super(i);
    }
}
