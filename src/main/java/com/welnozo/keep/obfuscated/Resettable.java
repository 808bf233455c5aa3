/*
 * Declares one no-argument reset(); R must extend StatusResult.
 */
package com.welnozo.keep.obfuscated;

public interface Resettable<R extends StatusResult> {
    void reset();
}
