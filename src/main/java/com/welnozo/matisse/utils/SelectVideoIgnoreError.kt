/*
 * A (String) -> Unit singleton that discards its message and does nothing.
 */
package com.welnozo.matisse.utils

internal object SelectVideoIgnoreError : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
