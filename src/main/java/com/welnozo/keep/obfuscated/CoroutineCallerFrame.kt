/*
 * Declares one method that returns another frame of the same type or null, so frames can be walked
 * one by one.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
interface CoroutineCallerFrame {
    fun getCallerFrame(): CoroutineCallerFrame?
}
