/*
 * Declares a single read-only Int for implementers to supply.
 */
package com.welnozo.keep.obfuscated

interface ValueProvider2 {
    val value: Int
}
