/*
 * Declares a Flow that can also build another Flow from an optional context and two integer
 * settings.
 */
package com.welnozo.keep.obfuscated

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

@ApiMarker3
interface FlowFactory<T> : Flow<T> {
    fun create(
        context: CoroutineContext?,
        overflow: Int,
        hookBufferBytes: Int
    ): Flow<T>
}
