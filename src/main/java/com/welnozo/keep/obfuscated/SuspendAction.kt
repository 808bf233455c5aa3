/*
 * Single-method functional interface that maps an event plus ImageOptions to a result, so it can
 * be written as a lambda.
 */
package com.welnozo.keep.obfuscated

fun interface SuspendAction<T, V> {
    fun execute(event: T, options: ImageOptions): V
}
