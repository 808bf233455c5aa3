package com.welnozo.keep.obfuscated

import kotlin.coroutines.CoroutineContext

/**
 * Handle to a suspended operation: exposes its [context], accepts a value, registers a
 * disposal handle and can be resumed conditionally.
 */
@InternalApiMarker
public interface ContinuationHandle<R> {

    /**
     * The coroutine context of this handle.
     */
    public val context: CoroutineContext

    public fun resumeValue(value: Any?)

    public fun resumeWithError(value: rp)

    /**
     * Conditional form of resumeValue; the Boolean reports whether the resume took place.
     */
    public fun tryResumeValue(value: Any?, token: Any?): Boolean

}
