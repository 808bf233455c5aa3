/*
 * Contract for an on/off check that accepts or rejects a CoilDefaults value.
 */
package com.welnozo.keep.obfuscated

interface Filter {
    fun isEnabled(): Boolean

    fun accepts(defaults: CoilDefaults): Boolean
}
