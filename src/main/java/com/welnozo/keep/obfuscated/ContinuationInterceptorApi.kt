/*
 * A context element contract for wrapping a continuation and later releasing an intercepted one.
 */
package com.welnozo.keep.obfuscated

/** 拦截与释放 Continuation。 */
@KeepAliveMarker
interface ContinuationInterceptorApi : Context2.Element {
    fun interceptContinuation(continuation: Continuation<Any?>): Continuation<Any?>
    fun releaseInterceptedContinuation(continuation: Continuation<Any?>)
}
