/*
 * A (String) -> Unit singleton that drops its argument and returns Unit.
 */
package com.welnozo.matisse.utils

internal object SelectVideoIgnoreMessage : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
