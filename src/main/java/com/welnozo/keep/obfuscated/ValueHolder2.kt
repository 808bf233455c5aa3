/*
 * Declares a generic interface exposing one read-only value typed as Any.
 */
package com.welnozo.keep.obfuscated

interface ValueHolder2<T> {
    val value: Any
}
