/*
 * Exposes a coroutine context, with no other members or behavior.
 */
package com.welnozo.keep.obfuscated

import kotlin.coroutines.CoroutineContext

public interface CoroutineScope2 {
    public val coroutineContext: CoroutineContext
}
