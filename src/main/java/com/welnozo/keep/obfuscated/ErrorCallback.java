/*
 * Single-method callback that is handed an Exception through onError.
 */
package com.welnozo.keep.obfuscated;

public interface ErrorCallback {
    void onError(Exception exc);
}
