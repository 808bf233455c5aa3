/*
 * A Resettable over a StatusResult type that also exposes an untyped value.
 */
package com.welnozo.keep.obfuscated

interface ValueState<T : StatusResult> : Resettable<T> {
    val value: Any?
}
