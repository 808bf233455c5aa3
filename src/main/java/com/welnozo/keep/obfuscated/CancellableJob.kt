/*
 * Interface extending iG with one method that returns a CancellationException.
 */
package com.welnozo.keep.obfuscated

import java.util.concurrent.CancellationException

@InterfaceMarker
@ApiMarker3
interface CancellableJob : iG {
    fun getCancellationException2(): CancellationException
}
