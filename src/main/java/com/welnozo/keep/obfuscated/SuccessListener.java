/*
 * Callback with one onSuccess method that takes the result as a plain Object.
 */
package com.welnozo.keep.obfuscated;

public interface SuccessListener<TResult> {
    void onSuccess(Object obj);
}
