/*
 * A coroutine context element that receives an exception together with its context.
 */
package com.welnozo.keep.obfuscated

import kotlin.coroutines.CoroutineContext

public interface ExceptionHandler : CoroutineContext.Element {

    public fun handleException(context: CoroutineContext, exception: Throwable)
}
