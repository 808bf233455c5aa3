/*
 * Declares a callback resumed with an untyped result inside its context.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
interface Continuation<T> {
    val context: Context2

    fun resumeWith(result: Any?)
}
