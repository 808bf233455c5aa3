/*
 * A singleton String callback; invoking it ignores the message entirely.
 */
package com.welnozo.matisse.utils

internal data object SelectMediaIgnoreErrorItem : (String) -> Unit {
    override fun invoke(it: String) {}
}
