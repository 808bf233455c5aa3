/*
 * Disposable handle with a nullable parent and a Boolean-returning childCancelled callback.
 */
package com.welnozo.keep.obfuscated

import kotlinx.coroutines.DisposableHandle

@ApiMarker5
@ChildJobApiMarker
public interface ChildJob : DisposableHandle {
    public val parent: MarkerType2?
    public fun childCancelled(cause: kotlin.Throwable): kotlin.Boolean
}
