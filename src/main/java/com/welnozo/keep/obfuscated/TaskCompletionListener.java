/*
 * Single-method callback that receives a CompletionState through onComplete.
 */
package com.welnozo.keep.obfuscated;

public interface TaskCompletionListener<TResult>
{

    void onComplete(CompletionState task);
}
