/*
 * Declares an interface that extends bx of T and adds no members.
 */
package com.welnozo.keep.obfuscated

internal interface ValueSource<T> : bx<T> {
}
