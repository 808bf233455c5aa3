/*
 * Contract for objects exposing a no-argument, no-result initialize call.
 */
package com.welnozo.keep.obfuscated;

public interface Initializable {
    void initialize();
}
