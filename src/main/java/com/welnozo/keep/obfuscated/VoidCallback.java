/*
 * Callback taking no arguments and returning nothing, usable as a lambda target.
 */
package com.welnozo.keep.obfuscated;

public interface VoidCallback {
    void run();
}
