/*
 * Interface extending tJ that nests a Callback taking one boolean result.
 */
package com.welnozo.keep.obfuscated;

public interface StateSource extends tJ {
    public interface Callback {
        void onResult(boolean z);
    }
}
