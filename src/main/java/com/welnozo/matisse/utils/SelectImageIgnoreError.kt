/*
 * A singleton String callback whose invocation discards its argument.
 */
package com.welnozo.matisse.utils

internal data object SelectImageIgnoreError : (String) -> Unit {
    override fun invoke(it: String) {}
}
