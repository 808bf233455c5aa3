/*
 * Declares a contract for objects that expose a set of keys of any type.
 */
package com.welnozo.keep.obfuscated

interface KeyProvider {
    val keys: Set<Any>
}
