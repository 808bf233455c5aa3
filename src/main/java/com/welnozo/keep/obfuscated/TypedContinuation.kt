/*
 * Interface combining ContinuationHandle of R with ItemActionListener and adding no members.
 */
package com.welnozo.keep.obfuscated

interface TypedContinuation<R> : ContinuationHandle<R>, ItemActionListener {}
