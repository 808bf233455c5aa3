/*
 * Declares a contract that describes itself and writes a T value to an encoder.
 */
package com.welnozo.keep.obfuscated

internal interface EventDispatcher2<T> {
    public fun describe(): SY
    public fun write(encoder: z, value: T)
}
