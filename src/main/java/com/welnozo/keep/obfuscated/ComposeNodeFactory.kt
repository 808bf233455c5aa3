/*
 * A Function type whose no-argument invoke operator produces a T.
 */
package com.welnozo.keep.obfuscated

internal interface ComposeNodeFactory<out T> : Function<T> {
    operator fun invoke(): T
}
