/*
 * Declares one release() operation that takes no arguments and returns nothing.
 */
package com.welnozo.keep.obfuscated;

public interface Releasable {
    void release();
}
